/*
 * Parse-tree node subclass of MethodDecl whose accept dispatches to the NodeVisitor overload for
 * BranchNode.
 */
package app.parser;

public class BranchNode extends MethodDecl
{
    public BranchNode(int nKind) {
        super(nKind);
    }
    
    public BranchNode(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
