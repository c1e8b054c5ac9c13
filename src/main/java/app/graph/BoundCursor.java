package app.graph;

/**
 * Edge cursor that yields the element of the current edge.
 */
class BoundCursor extends BaseCursor implements NodeCursor {

    private final Node2 owner;

    BoundCursor(Node2 owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * Requires a current edge; throws NullPointerException past the end.
     */
    public Object get() {
        return node.element;
    }

    public Node2 getElement() {
        return node.element;
    }
}
