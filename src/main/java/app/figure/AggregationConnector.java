package app.figure;

import app.diagram.Connector;

/**
 * The connector of an aggregation (an association whose end is a hollow diamond).
 */
public interface AggregationConnector extends Connector {
}
