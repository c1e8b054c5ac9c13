package app.model;

/**
 * A partition of a swimlane.
 */
public interface ActivityPartition extends ModelElement3 {
}
