package syntax.nodes;

/**
 * A node of the C++ refactoring parse tree, as its parent sees it.
 */
public interface SyntaxNode {

    SyntaxNode getParent();

    void setParent(SyntaxNode parent);

    int getKind();
}
