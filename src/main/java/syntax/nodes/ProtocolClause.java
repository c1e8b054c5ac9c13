package syntax.nodes;

/**
 * A node of the grammar's ProtocolClause production; a visitor takes it through visitProtocolClause.
 */
public class ProtocolClause extends Node2 {

    public ProtocolClause(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitProtocolClause(this, argu);
    }
}
