package app.connector;

import app.diagram.Connector;

/**
 * The connector of a data flow of a data flow diagram; its model element may be a BidirectionalDataFlow.
 */
public interface DfDataFlowConnector extends Connector {
}
