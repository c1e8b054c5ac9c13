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
}
