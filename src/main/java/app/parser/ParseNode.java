package app.parser;

/**
 * Node of kind 29 (a name) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class ParseNode extends MethodDecl
{
    public ParseNode(int nKind)
    {
        super(nKind);
    }

    public ParseNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
