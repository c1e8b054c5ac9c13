package app.model;

/**
 * A model element that refers to a diagram, named by its "diagramId": a report writes the
 * diagram in its place.
 */
public interface DiagramReference extends ModelElement3 {

    /** The id of the diagram the element refers to (its "diagramId"). */
    default String getDiagramId() {
        return getModelPropertyAsString("diagramId");
    }

    default void setDiagramId(String diagramId) {
        setModelPropertyAsString("diagramId", diagramId);
    }
}
