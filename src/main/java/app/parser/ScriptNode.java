package app.parser;

/**
 * Node of kind 0 (a whole source file) that NodeVisitor tells apart by class, through the visit(this) overload.
 */
public class ScriptNode extends MethodDecl
{
    public ScriptNode(int nKind)
    {
        super(nKind);
    }

    public ScriptNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
