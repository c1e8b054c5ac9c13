package v.cache2;

import app.graph.Node2;

/**
 * The nodes a search has reached and not yet settled, each with a priority;
 * the node of least priority leaves first.
 */
public interface Frontier {

    void add(Node2 node, double priority);

    /**
     * Lowers the priority of a node already in the frontier.
     */
    void decrease(Node2 node, double priority);

    /**
     * Removes and returns the node of least priority.
     */
    Node2 poll();

    boolean isEmpty();

    boolean contains(Node2 node);

    default void insert(Node2 node, double priority) {
        add(node, priority);
    }

    default void decreasePriority(Node2 node, double priority) {
        decrease(node, priority);
    }

    default Node2 removeMin() {
        return poll();
    }
}
