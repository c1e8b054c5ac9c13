package graph.analysis;

import app.graph.Node2;

/**
 * A container of nodes that a search takes its next node from.
 */
interface NodeContainer {

    Node2 pop();

    void push(Node2 node, int priority);

    void enqueue(Node2 node, int priority);

    boolean isEmpty();

    void clear();
}
