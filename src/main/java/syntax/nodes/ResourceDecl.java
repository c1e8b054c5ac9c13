package syntax.nodes;

/**
 * A node of the grammar's ResourceDecl production; a visitor takes it through visitResourceDecl.
 */
public class ResourceDecl extends Node2 {

    public ResourceDecl(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceDecl(this, argu);
    }
}
