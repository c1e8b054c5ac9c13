package syntax.nodes;

/**
 * A node of the grammar's VisibilityLabelD production; a visitor takes it through visitVisibilityLabelD.
 */
public class VisibilityLabelD extends Node2 {

    public VisibilityLabelD(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitVisibilityLabelD(this, argu);
    }
}
