package app.graph;

/**
 * Cursor over the outgoing edges of a node that subclasses turn into a
 * cursor over the nodes those edges reach.
 */
abstract class BaseCursor extends ListCursor implements NavigableCursor {

    BaseCursor(Node2 owner) {
        super(owner);
    }
}
