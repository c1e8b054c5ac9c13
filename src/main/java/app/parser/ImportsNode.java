package app.parser;

/**
 * Node of kind 16 (an import list) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class ImportsNode extends MethodDecl
{
    public ImportsNode(int nKind)
    {
        super(nKind);
    }

    public ImportsNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
