package v.cache2;

import app.graph.Graph;
import app.graph.Node2;
import java.util.TreeSet;

/**
 * Frontier of the nodes of one graph, ordered by priority and, between
 * equal priorities, by node index.
 */
public class DijkstraFrontier implements Frontier {

    private final double[] priorities;

    private final TreeSet nodes = new TreeSet((a, b) -> {
        Node2 u = (Node2) a;
        Node2 v = (Node2) b;
        int c = Double.compare(priorityOf(u), priorityOf(v));
        return c != 0 ? c : u.index() - v.index();
    });

    public DijkstraFrontier(Graph graph) {
        priorities = new double[graph.nodeCount()];
    }

    private double priorityOf(Node2 v) {
        return priorities[v.index()];
    }

    public void add(Node2 node, double priority) {
        nodes.remove(node);
        priorities[node.index()] = priority;
        nodes.add(node);
    }

    public void decrease(Node2 node, double priority) {
        add(node, priority);
    }

    public Node2 poll() {
        return (Node2) nodes.pollFirst();
    }

    public boolean contains(Node2 node) {
        return nodes.contains(node);
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }
}
