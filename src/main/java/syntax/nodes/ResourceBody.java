package syntax.nodes;

/**
 * A node of the grammar's ResourceBody production; a visitor takes it through visitResourceBody.
 */
public class ResourceBody extends Node2 {

    public ResourceBody(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceBody(this, argu);
    }
}
