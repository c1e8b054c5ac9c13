package app.util;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Graph;
import app.graph.Node2;
import java.util.ArrayList;

/**
 * Takes nodes and edges out of a graph for a while and puts them back. A
 * marked (hidden) node takes its edges with it; unhideAll restores all that
 * this marker hid, in the reverse order.
 */
public class GraphMarker {

    private final Graph graph;

    private final ArrayList hidden = new ArrayList();

    public GraphMarker(Graph graph) {
        this.graph = graph;
    }

    public void hide(Edge e) {
        if (graph.contains(e)) {
            graph.hideEdge(e);
            hidden.add(e);
        }
    }

    public void hide(Node2 v) {
        if (graph.contains(v)) {
            for (Edge e = v.firstEdge(); e != null; e = v.firstEdge()) {
                hide(e);
            }
            graph.hideNode(v);
            hidden.add(v);
        }
    }

    /**
     * Hides every edge of the graph; the nodes stay.
     */
    public void hideAll() {
        Edge[] edges = graph.getEdgeArray();
        for (int i = 0; i < edges.length; i++) {
            hide(edges[i]);
        }
    }

    /**
     * Hides what does not change whether the graph can be drawn without crossings: its self-loops,
     * and every edge but the first between the same two nodes (in either direction).
     */
    public void hideIrrelevant() {
        Edge[] edges = graph.getEdgeArray();
        java.util.HashSet<java.util.List<Node2>> pairs = new java.util.HashSet<java.util.List<Node2>>();
        for (int i = 0; i < edges.length; i++) {
            Node2 s = edges[i].source();
            Node2 t = edges[i].target();
            if (s == t || !pairs.add(java.util.Arrays.asList(s, t)) || pairs.contains(java.util.Arrays.asList(t, s))) {
                hide(edges[i]);
            }
        }
    }

    /**
     * Puts back what this marker hid and is not back yet.
     */
    public void unhideAll() {
        for (int i = hidden.size() - 1; i >= 0; i--) {
            Object o = hidden.get(i);
            if (o instanceof Node2) {
                if (!graph.contains((Node2) o)) {
                    graph.unhideNode((Node2) o);
                }
            } else {
                Edge e = (Edge) o;
                if (!graph.contains(e)) {
                    graph.unhideEdge(e);
                }
            }
        }
        hidden.clear();
    }

    public static void hideEdges(Graph graph, EdgeIterator edges) {
        for (; edges.hasCurrent(); edges.advance()) {
            if (graph.contains(edges.currentNode())) {
                graph.hideEdge(edges.currentNode());
            }
        }
    }

    public static void unhideEdges(Graph graph, EdgeIterator edges) {
        for (; edges.hasCurrent(); edges.advance()) {
            if (!graph.contains(edges.currentNode())) {
                graph.unhideEdge(edges.currentNode());
            }
        }
    }

    /*
     * Other names of the operations above, as callers use them.
     */

    public void hideNode(Node2 v) {
        hide(v);
    }

    /** Hides the nodes from the cursor's place to its end. */
    public void hideNodes(app.graph.NodeCursor nodes) {
        for (; nodes.valid(); nodes.next()) {
            hide(nodes.node());
        }
    }

    public void mark(Node2 v) {
        hide(v);
    }

    public void markNode(Node2 v) {
        hide(v);
    }

    public void markEdge(Edge e) {
        hide(e);
    }

    public void reset() {
        unhideAll();
    }

    public void unmarkAll() {
        unhideAll();
    }

    public void clear() {
        unhideAll();
    }

    public void end() {
        unhideAll();
    }

    public void finish() {
        unhideAll();
    }

    /**
     * Hides every edge of the graph, to be put back by end.
     */
    public void begin() {
        hideAll();
    }

    public static void markEdges(Graph graph, EdgeIterator edges) {
        unhideEdges(graph, edges);
    }

    public static void markGraph(Graph graph, EdgeIterator edges) {
        hideEdges(graph, edges);
    }
}
