package app.diagram;

/**
 * A diagram of the project: its shapes and connectors, and the diagram model that holds it.
 */
public interface Diagram2 {
}
