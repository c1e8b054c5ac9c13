package app.parser;

import app.lexer2.AbstractTreeNode;
import app.lexer2.NodeInfo;

/**
 * Node of kind 0 (a whole source file) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class ScriptNode extends MethodDecl
{
    public ScriptNode(int nKind)
    {
        super(nKind);
    }

    public ScriptNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }

    /** The child at the index. */
    public SyntaxNode getElement(int i)
    {
        return getChild(i);
    }

    /**
     * The first token of the first declaration becomes the first of the file; the text in front
     * of the given token (comments, blanks) goes with it when that token is another one.
     */
    public void addInfo(NodeInfo info)
    {
        NodeInfo first = getChildCount() > 0 ? ((AbstractTreeNode) getChild(0)).getLeftInfo() : info;
        if (first != info && first.nextInfo == null)
        {
            first.nextInfo = info.nextInfo;
        }
        setLeftInfo(first);
    }
}
