package app.diagram;

import app.connector.Transition2Connector;

/**
 * A transition between the states of a state machine diagram of the in-memory diagram model.
 */
public class MemoryTransition2Connector extends MemoryConnector implements Transition2Connector {

    public static final String TYPE = "Transition2";

    public MemoryTransition2Connector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }
}
