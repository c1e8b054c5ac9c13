package syntax.nodes;

/**
 * A node of the grammar's OptionalParent production; a visitor takes it through visitOptionalParent.
 */
public class OptionalParent extends Node2 {

    public OptionalParent(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalParent(this, argu);
    }
}
