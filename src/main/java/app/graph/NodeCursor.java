package app.graph;

/**
 * A cursor over the nodes of a graph.
 */
public interface NodeCursor extends ElementCursor {
}
