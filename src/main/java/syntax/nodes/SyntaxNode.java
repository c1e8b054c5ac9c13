package syntax.nodes;

/**
 * A node of the C++ refactoring parse tree, as its parent sees it.
 */
public interface SyntaxNode {

    SyntaxNode getParent();

    void setParent(SyntaxNode parent);

    int getKind();

    /** The kind, as getKind. */
    default int getNodeType() {
        return getKind();
    }

    int getChildCount();

    SyntaxNode getChild(int index);

    /** The index of the child among this node's children, or -1. */
    int indexOf(SyntaxNode child);

    /** The n-th child (from 0) of the kind, or null. */
    Node2 findChild(int kind, int n);

    /** The first child of the kind, or null. */
    Node2 findFirstChild(int kind);

    /** The children of the kind, in source order. */
    java.util.Iterator children(int kind);

    app.ast.Token getLastToken();
}
