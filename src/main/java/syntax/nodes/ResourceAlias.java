package syntax.nodes;

/**
 * A node of the grammar's ResourceAlias production; a visitor takes it through visitResourceAlias.
 */
public class ResourceAlias extends Node2 {

    public ResourceAlias(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceAlias(this, argu);
    }
}
