package app.connector;

import app.diagram.Connector;
import app.model.ModelElement3;

/**
 * The UI model of a "Transition" between the states of an activity diagram, as its registry
 * creates it; diagram elements of the model hold one as their bounds, position and points.
 */
public interface TransitionConnector extends Connector {

    /** Gives the transition the model element of its meta class. */
    default void setElementType(ModelElement3 type) {
        setModelElement(type);
    }
}
