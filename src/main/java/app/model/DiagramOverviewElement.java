package app.model;

/**
 * A diagram overview (model type "DiagramOverview"): the element that stands for the diagram of
 * the id it holds.
 */
public interface DiagramOverviewElement extends ModelElement3 {

    void setDiagramId(String diagramId);
}
