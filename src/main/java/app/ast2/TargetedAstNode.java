/*
 * Syntax-tree node that carries a MethodRef handler and an AccessorInfo target; getNode reports
 * the enclosing member by casting the tree parent to SimpleNode.
 */
package app.ast2;

import app.binding2.AccessorInfo;

public
class TargetedAstNode
    extends SimpleNode
{
    public
    TargetedAstNode(int id) {
        super(id);
    }

    public
    TargetedAstNode(JavaParser p, int id) {
        super(p, id);
    }


    /** Accept the visitor. **/
    @Override
    public Object accept(NodeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }

    private MethodRef handler;
    private AccessorInfo target;

    /**
     * Records that setTarget ran, even with a null descriptor, which checking target for null
     * could not tell apart from never being set.
     */
    private boolean targetSet;

    public MethodRef getHandler()
    {
        return handler;
    }

    public void setHandler(MethodRef callback)
    {
        handler = callback;
    }

    public boolean hasHandler()
    {
        return handler != null;
    }

    public AccessorInfo getTarget()
    {
        return target;
    }

    public void setTarget(AccessorInfo descriptor)
    {
        target = descriptor;

        targetSet = true;
    }

    public boolean isTargetSet()
    {
        return targetSet;
    }

    /** The class member (kind 15) that holds this method. */
    public SimpleNode getNode()
    {
        // A parent that is not a SimpleNode throws ClassCastException; a null parent yields null.
        return (SimpleNode) getParent();
    }
}
