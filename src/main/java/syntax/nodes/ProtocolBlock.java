package syntax.nodes;

/**
 * A node of the grammar's ProtocolBlock production; a visitor takes it through visitProtocolBlock.
 */
public class ProtocolBlock extends Node2 {

    public ProtocolBlock(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitProtocolBlock(this, argu);
    }
}
