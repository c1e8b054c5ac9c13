package syntax.nodes;

/**
 * A node of the grammar's ResourceBuilderBody production; a visitor takes it through visitResourceBuilderBody.
 */
public class ResourceBuilderBody extends Node2 {

    public ResourceBuilderBody(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitResourceBuilderBody(this, argu);
    }
}
