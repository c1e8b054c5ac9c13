/*
 * Syntax-tree node built on AbstractNode, not SimpleNode; accept hands itself and the data to
 * visitor.visit, returning its result.
 */
package app.ast2;

public
class AstNodeAI
    extends AbstractNode
{
    public
    AstNodeAI(int id) {
        super(id);
    }

    public
    AstNodeAI(JavaParser p, int id) {
        super(p, id);
    }


    /** Accept the visitor. **/
    @Override
    public Object accept(NodeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
