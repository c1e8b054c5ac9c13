package syntax.nodes;

/**
 * A node of the grammar's ProtocolBlockOption production; a visitor takes it through visitProtocolBlockOption.
 */
public class ProtocolBlockOption extends Node2 {

    public ProtocolBlockOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitProtocolBlockOption(this, argu);
    }
}
