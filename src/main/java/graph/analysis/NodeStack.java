package graph.analysis;

import app.graph.ElementList;
import app.graph.Node2;

/**
 * Node container backed by an ElementList; nodes are taken from the front.
 */
class NodeStack implements NodeContainer {

    /**
     * Despite the class name, nodes come out in insertion order, because pop takes from the front
     * and push appends at the end.
     */
    private ElementList items = new ElementList();

    public NodeStack() {
    }

    /** Removes and returns the first node; null if empty. */
    public Node2 pop() {
        // On an empty list pop returns null instead of removing.
        if (!items.isEmpty()) {
            return items.removeFirstElement();
        }
        return null;
    }

    /** Appends node at the end; the int argument is not used. */
    public void push(Node2 node, int ignored) {
        items.add(node);
    }

    /** Appends node at the end; the int argument is not used. */
    public void enqueue(Node2 node, int ignored) {
        items.add(node);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
    }
}
