package syntax.nodes;

/**
 * A node of the grammar's ProtocoledGoing production; a visitor takes it through visitProtocoledGoing.
 */
public class ProtocoledGoing extends Node2 {

    public ProtocoledGoing(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitProtocoledGoing(this, argu);
    }
}
