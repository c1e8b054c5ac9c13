package app.diagram;

/**
 * What a connector end or a contained shape is attached to: a shape, a connector or a container
 * of the diagram implementation, which hands it out. Callers pass it on and compare it; they call
 * no members on it.
 */
public interface ConnectorTarget {
}
