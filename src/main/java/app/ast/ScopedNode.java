package app.ast;

/**
 * A node that NodeScope builds into the tree: it is opened when its rule begins, given its
 * children and parent, and closed when its rule ends.
 */
public interface ScopedNode {

    void open();

    void close();

    void setParent(ScopedNode parent);

    void addChild(ScopedNode child, int index);

    /** Hands this node to the visitor's method for its kind. */
    Object accept(ParseVisitor visitor, Object data);
}
