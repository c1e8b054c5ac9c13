package syntax.nodes;

/**
 * A node of the grammar's ProtocolBody production; a visitor takes it through visitProtocolBody.
 */
public class ProtocolBody extends Node2 {

    public ProtocolBody(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitProtocolBody(this, argu);
    }
}
