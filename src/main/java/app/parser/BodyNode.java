package app.parser;

/**
 * Node of kind 6 (a body) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class BodyNode extends MethodDecl
{
    public BodyNode(int nKind)
    {
        super(nKind);
    }

    public BodyNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
