/*
 * Field-free syntax-tree node whose accept calls visitor.visitDefault rather than visit, returning
 * that method's result to the caller.
 */
package app.ast2;

public
class AstNodeBS
    extends SimpleNode
{
    public
    AstNodeBS(int id) {
        super(id);
    }

    public
    AstNodeBS(JavaParser p, int id) {
        super(p, id);
    }


    /** Accept the visitor. **/
    @Override
    public Object accept(NodeVisitor visitor, Object data) {
        return visitor.visitDefault(this, data);
    }
}
