package syntax.nodes;

/**
 * A node of the grammar's OptionalEquals production; a visitor takes it through visitOptionalEquals.
 */
public class OptionalEquals extends Node2 {

    public OptionalEquals(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalEquals(this, argu);
    }
}
