package syntax.nodes;

/**
 * A node of the grammar's ResourceType production; a visitor takes it through visitResourceType.
 */
public class ResourceType extends Node2 {

    public ResourceType(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceType(this, argu);
    }
}
