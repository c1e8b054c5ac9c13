package app.diagram;

/**
 * A diagram drawn inside the shape of a model element; the status bar describes its model element
 * rather than the diagram.
 */
public interface ContainerGraphic extends Diagram2 {
}
