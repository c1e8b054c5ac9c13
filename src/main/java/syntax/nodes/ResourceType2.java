package syntax.nodes;

/**
 * A node of the grammar's ResourceType2 production; a visitor takes it through visitResourceType2.
 */
public class ResourceType2 extends Node2 {

    public ResourceType2(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceType2(this, argu);
    }
}
