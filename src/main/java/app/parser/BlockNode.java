/*
 * Parse-tree node subclass of MethodDecl whose accept dispatches to the NodeVisitor overload for
 * BlockNode.
 */
package app.parser;

public class BlockNode extends MethodDecl
{
    public BlockNode(int nKind)
    {
        super(nKind);
    }

    public BlockNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
