/*
 * Syntax-tree node that fulfils Labeled by holding an owning AstNodeAY and a label string, each
 * set and read through plain accessors with no checks.
 */
package app.ast2;

public
class LabeledAstNode
    extends SimpleNode
    implements Labeled
{
    public
    LabeledAstNode(int id) {
        super(id);
    }

    public
    LabeledAstNode(JavaParser p, int id) {
        super(p, id);
    }


    /** Accept the visitor. **/
    @Override
    public Object accept(NodeVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }

    /**
     * Stays null until setNode runs; CompositeAstNode.applyTo clears it by passing null.
     */
    private AstNodeAY owner;

    private String label;

    public void setNode(AstNodeAY node)
    {
        owner = node;
    }

    public AstNodeAY getNode()
    {
        return owner;
    }

    public void setLabel(String label2)
    {
        label = label2;
    }

    public String getLabel()
    {
        return label;
    }
}
