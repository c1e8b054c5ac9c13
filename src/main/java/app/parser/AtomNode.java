package app.parser;

/**
 * Node of kind 14 (a single item) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class AtomNode extends MethodDecl
{
    public AtomNode(int nKind)
    {
        super(nKind);
    }

    public AtomNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
