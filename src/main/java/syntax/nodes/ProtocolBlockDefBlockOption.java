package syntax.nodes;

/**
 * A node of the grammar's ProtocolBlockDefBlockOption production; a visitor takes it through visitProtocolBlockDefBlockOption.
 */
public class ProtocolBlockDefBlockOption extends Node2 {

    public ProtocolBlockDefBlockOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitProtocolBlockDefBlockOption(this, argu);
    }
}
