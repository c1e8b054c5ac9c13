package syntax.nodes;

/**
 * A node of the grammar's ProtocolBlockProtocolDef production; a visitor takes it through visitProtocolBlockProtocolDef.
 */
public class ProtocolBlockProtocolDef extends Node2 {

    public ProtocolBlockProtocolDef(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitProtocolBlockProtocolDef(this, argu);
    }
}
