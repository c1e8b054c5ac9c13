package app.parser;

/**
 * Node of kind 17 (a statement) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class StatementNode extends MethodDecl
{
    public StatementNode(int nKind)
    {
        super(nKind);
    }

    public StatementNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
