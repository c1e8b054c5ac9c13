package app.connector;

import app.diagram.Connector;

/**
 * The connector of a sequence flow of a business process diagram; its model element's conditionType gives its condition kind.
 */
public interface BpSequenceFlowConnector extends Connector {
}
