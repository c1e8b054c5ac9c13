package app.routing;

/**
 * What the routing keeps of one node: whether the node heads a chain of successors (owner), the
 * next node of its chain, the entry (an amount and its limit) the node records when a chain is
 * followed through it, and the value its edges are ordered by (a CurvePersistence).
 */
class DescriptionPane {

    boolean owner;
    private final Object next;
    private final Persistence entry;
    private final Object persistence;

    DescriptionPane(boolean owner, Object next, Persistence entry, Object persistence) {
        this.owner = owner;
        this.next = next;
        this.entry = entry;
        this.persistence = persistence;
    }

    /** The next node of the chain, or null at its end. */
    Object nextNode() {
        return next;
    }

    static Persistence entryOf(DescriptionPane pane) {
        return pane.entry;
    }

    Object getPersistence() {
        return persistence;
    }
}
