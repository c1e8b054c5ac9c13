package syntax.nodes;

/**
 * A node of the grammar's ResourceType4And1 production; a visitor takes it through visitResourceType4And1.
 */
public class ResourceType4And1 extends Node2 {

    public ResourceType4And1(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceType4And1(this, argu);
    }
}
