package app.diagram;

import app.connector.TransitionConnector;

/**
 * A transition between the states of an activity diagram of the in-memory diagram model.
 */
public class MemoryTransitionConnector extends MemoryConnector implements TransitionConnector {

    public static final String TYPE = "Transition";

    public MemoryTransitionConnector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
