package app.model.uml;

import app.model.ModelElement3;

/**
 * A swimlane of an activity diagram: its horizontal and vertical partitions.
 */
public interface ActivitySwimlane2 extends ModelElement3 {
}
