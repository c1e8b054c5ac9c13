package syntax.nodes;

/**
 * A node of the grammar's ResourceTypeOption production; a visitor takes it through visitResourceTypeOption.
 */
public class ResourceTypeOption extends Node2 {

    public ResourceTypeOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceTypeOption(this, argu);
    }
}
