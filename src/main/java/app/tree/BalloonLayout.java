package app.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jgrapht.Graph;
import org.jgrapht.alg.shortestpath.GraphMeasurer;
import org.jgrapht.graph.AsUndirectedGraph;
import org.jgrapht.traverse.BreadthFirstIterator;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.layout4.GraphLayout;

/**
 * The balloon (radial tree) layout of the Tree Style's balloon tree ('f',
 * app.editor.tools.create.TreeLayoutTool, settings of LayoutPreferences2) and of the trees in the
 * circular layout. The root is the one node without incoming edges, else a center of the tree
 * (JGraphT's graph measurer); JGraphT's breadth-first walk from it gives each node its children.
 * The root's children spread over the root wedge, each other node's children over the child wedge
 * turned away from its parent (degrees), each child's share of the wedge after its number of
 * leaves. A node's children stand on a circle round it whose radius is the edge length or, without
 * overlaps allowed, the least on which the children's own balloons (each a circle round the child
 * holding its subtree) fit side by side; a compactness above one half shrinks that radius (down to
 * half of it at 1), one below widens it.
 */
public class BalloonLayout extends GraphLayout {

    private int childWedge = 340;
    private int rootWedge = 360;
    private int edgeLength = 40;
    private double compactness = 0.5;
    private boolean overlapsAllowed;

    public void layoutPart(Graph<Node2, Edge> part, GraphAdapter graph) {
        if (part.vertexSet().isEmpty()) {
            return;
        }
        Graph<Node2, Edge> tree = new AsUndirectedGraph<Node2, Edge>(part);
        Node2 root = root(part, tree);
        Map<Node2, List<Node2>> children = new HashMap<Node2, List<Node2>>();
        List<Node2> order = new ArrayList<Node2>();
        BreadthFirstIterator<Node2, Edge> walk = new BreadthFirstIterator<Node2, Edge>(tree, root);
        while (walk.hasNext()) {
            Node2 node = walk.next();
            order.add(node);
            children.put(node, new ArrayList<Node2>());
            Node2 parent = walk.getParent(node);
            if (parent != null) {
                children.get(parent).add(node);
            }
        }
        Map<Node2, Double> radius = new HashMap<Node2, Double>();
        Map<Node2, Double> balloon = new HashMap<Node2, Double>();
        Map<Node2, Integer> leaves = new HashMap<Node2, Integer>();
        for (int i = order.size() - 1; i >= 0; i--) {
            Node2 node = order.get(i);
            double own = Math.hypot(graph.getNodeWidth(node), graph.getNodeHeight(node)) / 2;
            List<Node2> kids = children.get(node);
            int count = kids.isEmpty() ? 1 : 0;
            double arc = 0, outer = 0;
            for (Node2 kid : kids) {
                count += leaves.get(kid);
                arc += 2 * balloon.get(kid);
                outer = Math.max(outer, balloon.get(kid));
            }
            double wedge = Math.toRadians(node == root ? rootWedge : childWedge);
            double needed = overlapsAllowed ? 0 : Math.max(arc / Math.max(wedge, 0.1), own + outer);
            double r = kids.isEmpty() ? 0 : Math.max(edgeLength + own, needed) * (1.5 - Math.max(0, Math.min(1, compactness)));
            leaves.put(node, count);
            radius.put(node, r);
            balloon.put(node, kids.isEmpty() ? own : r + outer);
        }
        graph.setNodeCenter(root, 0, 0);
        place(root, -Math.PI / 2, Math.toRadians(rootWedge), graph, children, radius, leaves);
    }

    /** Places the node's children on the circle round it, over the wedge centered on the direction. */
    private void place(Node2 node, double direction, double wedge, GraphAdapter graph, Map<Node2, List<Node2>> children,
            Map<Node2, Double> radius, Map<Node2, Integer> leaves) {
        List<Node2> kids = children.get(node);
        double x = graph.getNodeCenterX(node), y = graph.getNodeCenterY(node);
        double angle = direction - wedge / 2;
        for (Node2 kid : kids) {
            double share = wedge * leaves.get(kid) / Math.max(1, leaves.get(node));
            double at = angle + share / 2;
            graph.setNodeCenter(kid, x + radius.get(node) * Math.cos(at), y + radius.get(node) * Math.sin(at));
            place(kid, at, Math.toRadians(childWedge), graph, children, radius, leaves);
            angle += share;
        }
    }

    /** The one node without incoming edges, else the first center of the tree. */
    private static Node2 root(Graph<Node2, Edge> part, Graph<Node2, Edge> tree) {
        Node2 root = null;
        for (Node2 node : part.vertexSet()) {
            if (part.inDegreeOf(node) == 0) {
                if (root != null) {
                    root = null;
                    break;
                }
                root = node;
            }
        }
        if (root == null) {
            root = new GraphMeasurer<Node2, Edge>(tree).getGraphCenter().iterator().next();
        }
        return root;
    }

    public void setChildWedge(int childWedge) {
        this.childWedge = childWedge;
    }

    public void setRootWedge(int rootWedge) {
        this.rootWedge = rootWedge;
    }

    public void setEdgeLength(int edgeLength) {
        this.edgeLength = edgeLength;
    }

    public void setCompactness(double compactness) {
        this.compactness = compactness;
    }

    public void setOverlapsAllowed(boolean overlapsAllowed) {
        this.overlapsAllowed = overlapsAllowed;
    }
}
