package syntax.nodes;

/**
 * A node of the grammar's OptionalReturn production; a visitor takes it through visitOptionalReturn.
 */
public class OptionalReturn extends Node2 {

    public OptionalReturn(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalReturn(this, argu);
    }
}
