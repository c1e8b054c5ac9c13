package app.parser;

/**
 * Node of kind 22 (a constructor declaration) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class LoopNode extends MethodDecl
{
    public LoopNode(int nKind)
    {
        super(nKind);
    }

    public LoopNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
