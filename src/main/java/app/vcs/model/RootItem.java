package app.vcs.model;

/**
 * Marker subtype of BaseItem with no state of its own.
 */
public class RootItem extends BaseItem {
}
