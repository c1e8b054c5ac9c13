package syntax.nodes;

/**
 * A node of the grammar's ResourceType2Or4 production; a visitor takes it through visitResourceType2Or4.
 */
public class ResourceType2Or4 extends Node2 {

    public ResourceType2Or4(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceType2Or4(this, argu);
    }
}
