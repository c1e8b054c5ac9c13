package syntax.nodes;

/**
 * A node of the grammar's OptionalParameters production; a visitor takes it through visitOptionalParameters.
 */
public class OptionalParameters extends Node2 {

    public OptionalParameters(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalParameters(this, argu);
    }
}
