package app.shapes;

import app.shape.OrientableShape;

/**
 * The shape of a state; a synchronization bar lies horizontally (orientation 0) or stands
 * vertically (1).
 */
public interface StateShape extends OrientableShape {

    /** Shows the state of the given id (its property "stateId"); null shows none. */
    default void setStateId(String stateId) {
        setProperty("stateId", stateId);
    }

    /** The state the shape shows, or null. */
    default app.model.ModelElement3 getStateElement() {
        String id = getStringProperty("stateId");
        return id == null || getDiagram() == null ? null : getDiagram().getModelRepository().getModelElementById(id);
    }
}
