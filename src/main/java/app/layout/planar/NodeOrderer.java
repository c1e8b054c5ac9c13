package app.layout.planar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.graph.EdgeIterator;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.Node2;

/**
 * Puts the nodes of a graph in the linear order along which the planar layouter lays its edges out
 * on two sides: a depth-first order, so that most nodes next to each other in the order are joined
 * by an edge. Randomized, each run starts at a random node and takes the neighbours in random order.
 */
public class NodeOrderer {

    private Graph graph;
    private boolean randomized;
    private final Random random = new Random();

    public void setGraph(Graph graph) {
        this.graph = graph;
    }

    public void setRandomized(boolean randomized) {
        this.randomized = randomized;
    }

    /** Clears the list and fills it with the nodes of the graph in order. */
    public void computeOrder(ElementList order) {
        order.clear();
        order(order);
    }

    /** Appends the nodes of the graph to the list in depth-first order, one component after the other. */
    public void order(ElementList order) {
        Node2[] nodes = graph.getNodeArray();
        boolean[] seen = new boolean[graph.nodeCount()];
        List<Node2> starts = new ArrayList<Node2>();
        Collections.addAll(starts, nodes);
        if (randomized) {
            Collections.shuffle(starts, random);
        }
        for (Node2 start : starts) {
            if (!seen[start.index()]) {
                visit(start, seen, order);
            }
        }
    }

    private void visit(Node2 start, boolean[] seen, ElementList order) {
        List<Node2> stack = new ArrayList<Node2>();
        stack.add(start);
        while (!stack.isEmpty()) {
            Node2 node = stack.remove(stack.size() - 1);
            if (seen[node.index()]) {
                continue;
            }
            seen[node.index()] = true;
            order.addLast(node);
            List<Node2> next = new ArrayList<Node2>();
            for (EdgeIterator it = node.edges(); it.hasCurrent(); it.advance()) {
                Node2 other = it.current().opposite(node);
                if (!seen[other.index()]) {
                    next.add(other);
                }
            }
            if (randomized) {
                Collections.shuffle(next, random);
            } else {
                Collections.reverse(next);
            }
            stack.addAll(next);
        }
    }
}
