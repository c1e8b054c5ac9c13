package app.circular;

import java.util.HashMap;
import java.util.Map;

import org.jgrapht.Graph;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.layout4.DefaultGraphAdapter;
import app.layout8.CircleLayout;

/**
 * Places the nodes of a graph part on one circle through the project's circle layout
 * (app.layout8.CircleLayout), which orders them so that neighbours stand next to each other. The
 * radius is the fixed radius, or with the automatic radius the least one on which the nodes fit
 * with the minimum distance between them.
 */
public class CycleLayout {

    private int minimumDistance = 30;
    private double radius = 200;
    private boolean automaticRadius = true;

    /** Lays the part out on a graph of its own, so the circle layout's working edges stay there. */
    public void layout(Graph<Node2, Edge> part, GraphAdapter graph) {
        DefaultGraphAdapter copy = new DefaultGraphAdapter();
        Map<Node2, Node2> nodes = new HashMap<Node2, Node2>();
        for (Node2 node : part.vertexSet()) {
            Node2 c = copy.createNode();
            copy.setSize(c, graph.getNodeWidth(node), graph.getNodeHeight(node));
            nodes.put(node, c);
        }
        // One edge a pair of nodes: loops and parallel edges do not change the circles.
        java.util.Set<java.util.Set<Node2>> pairs = new java.util.HashSet<java.util.Set<Node2>>();
        for (Edge e : part.edgeSet()) {
            if (e.source() != e.target() && pairs.add(new java.util.HashSet<Node2>(java.util.Arrays.asList(e.source(), e.target())))) {
                copy.createEdge(nodes.get(e.source()), nodes.get(e.target()));
            }
        }
        CircleLayout circle = new CircleLayout();
        configure(circle);
        circle.layoutGraph(copy);
        for (Map.Entry<Node2, Node2> entry : nodes.entrySet()) {
            graph.setNodeCenter(entry.getKey(), copy.getNodeCenterX(entry.getValue()), copy.getNodeCenterY(entry.getValue()));
        }
    }

    /** Gives the circle layout these settings: the minimum distance as its padding, the radius, fitted or fixed. */
    void configure(CircleLayout circle) {
        circle.setPadding(minimumDistance);
        circle.setRadius(radius);
        circle.setFitToContent(automaticRadius);
    }

    public void setMinimumDistance(int minimumDistance) {
        this.minimumDistance = minimumDistance;
    }

    public int getMinimumDistance() {
        return minimumDistance;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setAutomaticRadius(boolean automaticRadius) {
        this.automaticRadius = automaticRadius;
    }
}
