package syntax.nodes;

/**
 * A node of the grammar's OptionalValueQualifier production; a visitor takes it through visitOptionalValueQualifier.
 */
public class OptionalValueQualifier extends Node2 {

    public OptionalValueQualifier(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalValueQualifier(this, argu);
    }
}
