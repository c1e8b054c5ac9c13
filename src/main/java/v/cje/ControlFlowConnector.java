package v.cje;

import app.diagram.Connector;

/**
 * The connector of a control flow between the nodes of an activity diagram.
 */
public interface ControlFlowConnector extends Connector {
}
