package app.parser;

/**
 * Node of kind 15 (a member declaration) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class RootNode extends MethodDecl
{
    public RootNode(int nKind)
    {
        super(nKind);
    }

    public RootNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
