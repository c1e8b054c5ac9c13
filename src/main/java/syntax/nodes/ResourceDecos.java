package syntax.nodes;

/**
 * A node of the grammar's ResourceDecos production; a visitor takes it through visitResourceDecos.
 */
public class ResourceDecos extends Node2 {

    public ResourceDecos(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceDecos(this, argu);
    }
}
