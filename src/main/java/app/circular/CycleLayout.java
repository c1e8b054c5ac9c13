package app.circular;

import java.util.HashMap;
import java.util.Map;

import org.jgrapht.Graph;
import org.jgrapht.alg.drawing.CircularLayoutAlgorithm2D;
import org.jgrapht.alg.drawing.model.Box2D;
import org.jgrapht.alg.drawing.model.LayoutModel2D;
import org.jgrapht.alg.drawing.model.MapLayoutModel2D;
import org.jgrapht.graph.AsUndirectedGraph;
import org.jgrapht.traverse.DepthFirstIterator;

import app.graph.Edge;
import app.graph.Node2;
import app.layout4.GraphAdapter;

/**
 * Places the nodes of a graph part on one circle (JGraphT's circular layout), in the order of a
 * depth-first walk so that neighbours stand next to each other. The radius is the fixed radius, or
 * with the automatic radius the least one on which each node keeps the minimum distance to the
 * next (the circumference is the sum of the nodes' diagonals and the distances).
 */
public class CycleLayout {

    private int minimumDistance = 30;
    private double radius = 200;
    private boolean automaticRadius = true;

    /** Places the part's nodes on the circle; its center is at radius, radius plus the largest node's half diagonal. */
    public void layout(Graph<Node2, Edge> part, GraphAdapter graph) {
        double circumference = 0, largest = 0;
        for (Node2 node : part.vertexSet()) {
            double diagonal = Math.hypot(graph.getNodeWidth(node), graph.getNodeHeight(node));
            circumference += diagonal + minimumDistance;
            largest = Math.max(largest, diagonal);
        }
        double r = automaticRadius ? Math.max(circumference / (2 * Math.PI), minimumDistance) : radius;
        if (part.vertexSet().size() == 1) {
            r = 0;
        }
        final Map<Node2, Integer> order = new HashMap<Node2, Integer>();
        for (DepthFirstIterator<Node2, Edge> it = new DepthFirstIterator<Node2, Edge>(new AsUndirectedGraph<Node2, Edge>(part)); it.hasNext();) {
            order.put(it.next(), order.size());
        }
        double side = 2 * r + largest;
        LayoutModel2D<Node2> model = new MapLayoutModel2D<Node2>(Box2D.of(0, 0, side, side));
        new CircularLayoutAlgorithm2D<Node2, Edge>(r, (a, b) -> order.get(a) - order.get(b)).layout(part, model);
        for (Node2 node : part.vertexSet()) {
            graph.setNodeCenter(node, model.get(node).getX(), model.get(node).getY());
        }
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
