package syntax.nodes;

/**
 * A node of the grammar's ResourceType0And1 production; a visitor takes it through visitResourceType0And1.
 */
public class ResourceType0And1 extends Node2 {

    public ResourceType0And1(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceType0And1(this, argu);
    }
}
