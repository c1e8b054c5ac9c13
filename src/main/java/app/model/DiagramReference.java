package app.model;

/**
 * A model element that refers to a diagram, named by its "diagramId": a report writes the
 * diagram in its place.
 */
public interface DiagramReference extends ModelElement3 {
}
