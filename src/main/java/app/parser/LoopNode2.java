/*
 * Parse-tree node subclass of MethodDecl whose accept dispatches to the NodeVisitor overload for
 * LoopNode2.
 */
package app.parser;

public class LoopNode2 extends MethodDecl
{
    public LoopNode2(int nKind) {
        super(nKind);
    }
    
    public LoopNode2(Parser parser, int nKind)
    {
        super(parser, nKind);
    }

    @Override
    public Object accept(NodeVisitor visitor, Object obj)
    {
        return visitor.visit(this, obj);
    }
}
