package syntax.nodes;

/**
 * A node of the grammar's OptionalVisibilityLabel production; a visitor takes it through visitOptionalVisibilityLabel.
 */
public class OptionalVisibilityLabel extends Node2 {

    public OptionalVisibilityLabel(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalVisibilityLabel(this, argu);
    }
}
