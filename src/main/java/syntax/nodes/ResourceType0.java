package syntax.nodes;

/**
 * A node of the grammar's ResourceType0 production; a visitor takes it through visitResourceType0.
 */
public class ResourceType0 extends Node2 {

    public ResourceType0(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceType0(this, argu);
    }
}
