package app.tree;

import java.util.HashMap;
import java.util.Map;

import org.jgrapht.Graph;
import org.jgrapht.graph.AsUndirectedGraph;
import org.jgrapht.traverse.BreadthFirstIterator;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.layout4.GraphLayout;
import app.layout4.DefaultGraphAdapter;
import layout.tree.RadialTreeLayouter;

/**
 * The balloon (radial tree) layout of the Tree Style's balloon tree ('f',
 * app.editor.tools.create.TreeLayoutTool, settings of LayoutPreferences2) and of the trees in the
 * circular layout, laid out by the project's radial tree layouter (layout.tree.RadialTreeLayouter):
 * the root is a center of the tree, its children spread over the root wedge, each other node's
 * children over the child wedge, each child's circle at least the edge length from its parent and
 * widened by the compactness factor until the subtrees fit. A part that is not a tree is laid out
 * over the tree of a breadth-first walk.
 */
public class BalloonLayout extends GraphLayout {

    private int childWedge = 340;
    private int rootWedge = 360;
    private int edgeLength = 40;
    private double compactness = 0.5;
    private boolean overlapsAllowed;

    /** Lays the part's tree out on a graph of its own, so the layouter may turn its edges there. */
    public void layoutPart(Graph<Node2, Edge> part, GraphAdapter graph) {
        if (part.vertexSet().isEmpty()) {
            return;
        }
        DefaultGraphAdapter copy = new DefaultGraphAdapter();
        Map<Node2, Node2> nodes = new HashMap<Node2, Node2>();
        for (Node2 node : part.vertexSet()) {
            Node2 c = copy.createNode();
            copy.setSize(c, graph.getNodeWidth(node), graph.getNodeHeight(node));
            nodes.put(node, c);
        }
        BreadthFirstIterator<Node2, Edge> walk = new BreadthFirstIterator<Node2, Edge>(new AsUndirectedGraph<Node2, Edge>(part));
        while (walk.hasNext()) {
            Node2 node = walk.next();
            Node2 parent = walk.getParent(node);
            if (parent != null) {
                copy.createEdge(nodes.get(parent), nodes.get(node));
            }
        }
        RadialTreeLayouter layouter = new RadialTreeLayouter();
        configure(layouter);
        layouter.doLayout(copy);
        for (Map.Entry<Node2, Node2> entry : nodes.entrySet()) {
            graph.setNodeCenter(entry.getKey(), copy.getNodeCenterX(entry.getValue()), copy.getNodeCenterY(entry.getValue()));
        }
    }

    /** Gives the radial tree layouter these settings: the wedges as its angles, the edge length as level spacing, the compactness as spacing factor. */
    public void configure(RadialTreeLayouter layouter) {
        layouter.setNodeAngle(childWedge);
        layouter.setRootAngle(rootWedge);
        layouter.setLevelSpacing(edgeLength);
        layouter.setSpacingFactor(compactness);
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
