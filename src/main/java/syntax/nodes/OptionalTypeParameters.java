package syntax.nodes;

/**
 * A node of the grammar's OptionalTypeParameters production; a visitor takes it through visitOptionalTypeParameters.
 */
public class OptionalTypeParameters extends Node2 {

    public OptionalTypeParameters(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalTypeParameters(this, argu);
    }
}
