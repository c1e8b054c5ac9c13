package app.shapes;

import app.model.ModelElement3;

/**
 * The shape of a pool or lane of a business process diagram.
 */
public interface LaneShape {

    boolean hasModelElement();

    ModelElement3 getModelElement();
}
