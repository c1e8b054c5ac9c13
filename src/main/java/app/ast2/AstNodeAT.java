/*
 * Field-free syntax-tree node; accept hands this node and the caller's data to visitor.visit and
 * returns its result.
 */
package app.ast2;

public
class AstNodeAT
    extends SimpleNode
{
    public
    AstNodeAT(int id) {
        super(id);
    }

    public
    AstNodeAT(JavaParser p, int id) {
        super(p, id);
    }


    /** Accept the visitor. **/
    @Override
    public Object accept(NodeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
