package syntax.nodes;

/**
 * A node of the grammar's OptionalReturnType production; a visitor takes it through visitOptionalReturnType.
 */
public class OptionalReturnType extends Node2 {

    public OptionalReturnType(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalReturnType(this, argu);
    }
}
