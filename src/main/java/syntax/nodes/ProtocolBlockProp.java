package syntax.nodes;

/**
 * A node of the grammar's ProtocolBlockProp production; a visitor takes it through visitProtocolBlockProp.
 */
public class ProtocolBlockProp extends Node2 {

    public ProtocolBlockProp(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitProtocolBlockProp(this, argu);
    }
}
