package app.layout.planar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementList;
import app.graph.Graph;

/**
 * Lays the edges of a graph out on the two sides of a line through its nodes in a given order (a
 * two-page book embedding), so that no two edges on one side cross: set one above the line, set
 * two below it. An edge between neighbours in the order runs along the line and is in neither set;
 * an edge that crosses an edge on either side is hidden. Shorter edges are placed first, and of
 * edges as long, the costlier first, so the edges hidden are few and cheap.
 */
public class Planarizer {

    private final Graph graph;
    private final EdgeMap costs;
    private final ArrayList<Edge> setOne = new ArrayList<Edge>();
    private final ArrayList<Edge> setTwo = new ArrayList<Edge>();
    private EdgeList hiddenEdges = new EdgeList();

    public Planarizer(Graph graph, EdgeMap costs) {
        this.graph = graph;
        this.costs = costs;
    }

    /**
     * Splits the edges of the graph for the order; vorder gives each node's rank in it (by node
     * index).
     */
    public void planarize(ElementList order, final int[] vorder) {
        setOne.clear();
        setTwo.clear();
        hiddenEdges = new EdgeList();
        List<Edge> edges = new ArrayList<Edge>();
        for (Edge edge : graph.getEdgeArray()) {
            int length = Math.abs(vorder[edge.source().index()] - vorder[edge.target().index()]);
            if (length == 0) {
                hiddenEdges.add(edge);
            } else if (length > 1) {
                edges.add(edge);
            }
        }
        Collections.sort(edges, new Comparator<Edge>() {
            public int compare(Edge e1, Edge e2) {
                int l1 = Math.abs(vorder[e1.source().index()] - vorder[e1.target().index()]);
                int l2 = Math.abs(vorder[e2.source().index()] - vorder[e2.target().index()]);
                if (l1 != l2) {
                    return l1 - l2;
                }
                return costs.getInt(e2) - costs.getInt(e1);
            }
        });
        for (Edge edge : edges) {
            if (fits(edge, setOne, vorder)) {
                setOne.add(edge);
            } else if (fits(edge, setTwo, vorder)) {
                setTwo.add(edge);
            } else {
                hiddenEdges.add(edge);
            }
        }
    }

    /** Whether the edge crosses none of the edges on the side. */
    private static boolean fits(Edge edge, List<Edge> side, int[] vorder) {
        int a = Math.min(vorder[edge.source().index()], vorder[edge.target().index()]);
        int b = Math.max(vorder[edge.source().index()], vorder[edge.target().index()]);
        for (Edge other : side) {
            int c = Math.min(vorder[other.source().index()], vorder[other.target().index()]);
            int d = Math.max(vorder[other.source().index()], vorder[other.target().index()]);
            if ((a < c && c < b && b < d) || (c < a && a < d && d < b)) {
                return false;
            }
        }
        return true;
    }

    public ArrayList<Edge> getSetOne() {
        return setOne;
    }

    public ArrayList<Edge> getSetTwo() {
        return setTwo;
    }

    public EdgeList getHiddenEdges() {
        return hiddenEdges;
    }
}
