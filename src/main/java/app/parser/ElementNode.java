package app.parser;

/**
 * Node of kind 8 (a type declaration) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class ElementNode extends MethodDecl
{
    public ElementNode(int nKind)
    {
        super(nKind);
    }

    public ElementNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
