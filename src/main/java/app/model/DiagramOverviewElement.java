package app.model;

/**
 * A diagram overview (model type "DiagramOverview"): the element that stands for the diagram of
 * the id it holds.
 */
public interface DiagramOverviewElement extends TypedElement, DiagramLinked {

    void setDiagramId(String diagramId);

    /** An overview's type is the diagram it stands for. */
    default void setTypeId(String typeId) {
        setDiagramId(typeId);
    }
}
