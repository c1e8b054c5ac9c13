package app.model;

/**
 * A model element that stands for a diagram: the id of the diagram it leads to.
 */
public interface DiagramLinked {

    String getDiagramId();
}
