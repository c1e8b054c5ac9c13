package syntax.nodes;

/**
 * A node of the grammar's ProtocolOption production; a visitor takes it through visitProtocolOption.
 */
public class ProtocolOption extends Node2 {

    public ProtocolOption(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitProtocolOption(this, argu);
    }
}
