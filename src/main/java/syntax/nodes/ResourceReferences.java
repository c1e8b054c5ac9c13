package syntax.nodes;

/**
 * A node of the grammar's ResourceReferences production; a visitor takes it through visitResourceReferences.
 */
public class ResourceReferences extends Node2 {

    public ResourceReferences(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceReferences(this, argu);
    }
}
