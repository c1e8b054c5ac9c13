package syntax.nodes;

/**
 * A node of the grammar's ResourceTypeAliases production; a visitor takes it through visitResourceTypeAliases.
 */
public class ResourceTypeAliases extends Node2 {

    public ResourceTypeAliases(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceTypeAliases(this, argu);
    }
}
