package syntax.nodes;

/**
 * A node of the grammar's OptionalTypePropertiesOption production; a visitor takes it through visitOptionalTypePropertiesOption.
 */
public class OptionalTypePropertiesOption extends Node2 {

    public OptionalTypePropertiesOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalTypePropertiesOption(this, argu);
    }
}
