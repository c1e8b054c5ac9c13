/*
 * Field-free syntax-tree node; accept hands this node and the caller's data to visitor.visit and
 * returns its result.
 */
package app.ast2;

public
class AstNodeAP
    extends SimpleNode
{
    public
    AstNodeAP(int id) {
        super(id);
    }

    public
    AstNodeAP(JavaParser p, int id) {
        super(p, id);
    }


    /** Accept the visitor. **/
    @Override
    public Object accept(NodeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
