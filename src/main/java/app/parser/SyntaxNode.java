package app.parser;

import app.lexer2.TreeNode2;

/**
 * A node of the Java source parser's tree, as its visitors and walkers see it: it takes a
 * visitor and hands out its children.
 */
public interface SyntaxNode extends TreeNode2
{
    Object accept(NodeVisitor visitor, Object data);

    SyntaxNode getChild(int i);

    /** The node's kind, the parser's production number. */
    int getKind();

    /** The node's first token. */
    app.lexer2.NodeInfo getLeftInfo();

    /** The node's last token. */
    app.lexer2.NodeInfo getRightInfo();

    /** The first child of that kind, or null. */
    SyntaxNode getChildOfKind(int kind);

    /** The node that holds this one, or null for the root. */
    SyntaxNode getParentNode();

    SyntaxNode getChildAt(int i);

    void setLeftInfo(app.lexer2.NodeInfo info);

    void removeChild(TreeNode2 child);
}
