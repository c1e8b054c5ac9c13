package syntax.nodes;

/**
 * A node of the grammar's ProtocolBlockClause production; a visitor takes it through visitProtocolBlockClause.
 */
public class ProtocolBlockClause extends Node2 {

    public ProtocolBlockClause(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitProtocolBlockClause(this, argu);
    }
}
