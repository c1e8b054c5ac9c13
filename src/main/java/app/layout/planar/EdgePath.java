package app.layout.planar;

import app.graph.Edge;
import app.graph.EdgeList;

/**
 * The edges that stand for one edge of the graph in the embedding, in order from its source to its
 * target: the edge alone until the embedding splits it, then the edges it was split into.
 */
public class EdgePath extends EdgeList {

    EdgePath(Edge edge) {
        super(edge);
    }
}
