package app.shapes;

import app.model.ModelElement3;

/**
 * The shape of a pool or lane of a business process diagram.
 */
public interface LaneShape {

    boolean hasModelElement();

    /** Whether the shape is drawn as a swimlane (a pool holding lanes). */
    void setSwimlane(boolean swimlane);

    /** 0 horizontal, 1 vertical. */
    void setOrientation(int orientation);

    ModelElement3 getModelElement();
}
