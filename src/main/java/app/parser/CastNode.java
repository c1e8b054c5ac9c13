/*
 * Parse-tree node subclass of MethodDecl whose accept dispatches to the NodeVisitor overload for
 * CastNode.
 */
package app.parser;

public class CastNode extends MethodDecl
{
    public CastNode(int nKind) {
        super(nKind);
    }
    
    public CastNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
