package app.model;

/**
 * A connecting model element (an edge between two nodes of a model), which the class browser's
 * tree gives the container menu.
 */
public interface ModelEdge extends ModelElement3 {
}
