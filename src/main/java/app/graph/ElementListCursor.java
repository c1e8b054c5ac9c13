package app.graph;

/**
 * Cursor over an ElementList whose cyclic moves wrap around at the ends.
 */
class ElementListCursor extends LinkedCursor implements NodeCursor {

    private final ElementList list;

    ElementListCursor(ElementList list) {
        super(list);
        this.list = list;
    }

    public Node2 getElement() {
        return (Node2) get();
    }
    
    /**
     * Falling off the tail wraps to the head; on an empty list the cursor stays without a current
     * value.
     */
    public void nextCyclic() {
        advance();
        if (!hasCurrent()) {
            resetForward();
        }
    }

    public void previousCyclic() {
        retreat();
        if (!hasCurrent()) {
            resetBackward();
        }
    }
}
