package syntax.nodes;

/**
 * A node of the grammar's OptionalProtocolBlock production; a visitor takes it through visitOptionalProtocolBlock.
 */
public class OptionalProtocolBlock extends Node2 {

    public OptionalProtocolBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOptionalProtocolBlock(this, argu);
    }
}
