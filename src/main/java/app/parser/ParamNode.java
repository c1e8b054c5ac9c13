package app.parser;

/**
 * Node of kind 21 (a formal parameter) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class ParamNode extends MethodDecl
{
    public ParamNode(int nKind)
    {
        super(nKind);
    }

    public ParamNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
