package app.graph;

/**
 * A directed edge of a Graph, from its source to its target (element).
 * It is a cell of two chains: the source's outgoing edges (next, previous)
 * and the target's incoming edges (otherNext, otherPrevious). Values of the
 * graph's edge maps are held in the block's value array.
 */
public class Edge extends Block2 {

    Graph graph;

    int index;

    Node2 source;

    /**
     * The target node.
     */
    Node2 element;

    /**
     * Neighbours in the source's outgoing chain; they hide Block2's links,
     * which edges do not use.
     */
    Edge next;
    Edge previous;

    /**
     * Neighbours in the target's incoming chain.
     */
    Edge otherNext;
    Edge otherPrevious;

    protected Edge(Graph graph, Node2 source, Node2 target) {
        super(graph.edgeSlots.blockSize);
        this.graph = graph;
        this.source = source;
        this.element = target;
    }

    public Graph getGraph() {
        return graph;
    }

    /**
     * The block's own list link (Block2's next), which edges do not use.
     */
    public Object link() {
        return super.next();
    }

    /**
     * Number of this edge in its graph, from 0 to edgeCount()-1.
     */
    public int index() {
        return index;
    }

    public int getIndex() {
        return index;
    }

    public Node2 source() {
        return source;
    }

    public Node2 getSource() {
        return source;
    }

    public Node2 getSourceNode() {
        return source;
    }

    public Node2 target() {
        return element;
    }

    public Node2 getTarget() {
        return element;
    }

    public Node2 getTargetNode() {
        return element;
    }

    /**
     * The end node that is not v: the target for the source, else the source.
     */
    public Node2 opposite(Node2 v) {
        return v == source ? element : source;
    }

    public Node2 other(Node2 v) {
        return opposite(v);
    }

    public boolean isSelfLoop() {
        return source == element;
    }

    public Edge nextOutEdge() {
        return next;
    }

    public Edge prevOutEdge() {
        return previous;
    }

    public Edge nextInEdge() {
        return otherNext;
    }

    public Edge prevInEdge() {
        return otherPrevious;
    }

    public String toString() {
        return "edge " + index + " (" + source.index + "->" + element.index + ")";
    }

    /*
     * Other names of the members above, as callers use them: the tail of an
     * edge is its source, the head its target.
     */

    public Node2 tail() {
        return source;
    }

    public Node2 head() {
        return element;
    }

    public Edge nextOut() {
        return next;
    }

    public Edge nextEdge() {
        return next;
    }

    public Edge nextIn() {
        return otherNext;
    }

    public boolean isLoop() {
        return isSelfLoop();
    }

    public boolean isFlagged() {
        return isSelfLoop();
    }

    public Node2 otherEnd(Node2 v) {
        return opposite(v);
    }
}
