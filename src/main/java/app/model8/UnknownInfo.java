package app.model8;

// Marker class
public class UnknownInfo extends BaseItem {
}
