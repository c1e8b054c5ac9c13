package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a state.
 */
public interface StateShape extends DiagramNode {

    /** Lays a synchronization bar horizontally (0) or vertically (1), kept as its property "orientation". */
    default void setOrientation(int orientation) {
        setProperty("orientation", Integer.valueOf(orientation));
    }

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
