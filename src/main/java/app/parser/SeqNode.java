package app.parser;

/**
 * Node of kind 4 (a sequence) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class SeqNode extends MethodDecl
{
    public SeqNode(int nKind)
    {
        super(nKind);
    }

    public SeqNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
