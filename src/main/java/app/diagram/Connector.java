package app.diagram;

/**
 * A line of a diagram between two of its elements, with its points.
 */
public interface Connector extends DiagramElement {
}
