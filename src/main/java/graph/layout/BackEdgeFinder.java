package graph.layout;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.ValueGetter;

/**
 * Finds the back edges of a layering: the edges whose source lies in a later layer than their
 * target. The layerers call it under the names findReversedEdges, reversedEdges, find and
 * collectBackEdges.
 */
public final class BackEdgeFinder {

    private BackEdgeFinder() {
    }

    public static EdgeList findReversedEdges(Graph graph, ValueGetter layers) {
        EdgeList result = new EdgeList();
        for (EdgeIterator it = graph.edges(); it.isValid(); it.next()) {
            Edge e = it.edge();
            if (layers.getInt(e.source()) > layers.getInt(e.target())) {
                result.add(e);
            }
        }
        return result;
    }

    public static EdgeList reversedEdges(Graph graph, ValueGetter layers) {
        return findReversedEdges(graph, layers);
    }

    public static EdgeList find(Graph graph, ValueGetter layers) {
        return findReversedEdges(graph, layers);
    }

    public static EdgeList collectBackEdges(Graph graph, ValueGetter layers) {
        return findReversedEdges(graph, layers);
    }
}
