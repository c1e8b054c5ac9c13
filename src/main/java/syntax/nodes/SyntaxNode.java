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
}
