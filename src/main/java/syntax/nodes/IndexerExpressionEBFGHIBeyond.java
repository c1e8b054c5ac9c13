package syntax.nodes;

/**
 * A node of the grammar's IndexerExpressionEBFGHIBeyond production; a visitor takes it through visitIndexerExpressionEBFGHIBeyond.
 */
public class IndexerExpressionEBFGHIBeyond extends Node2 {

    public IndexerExpressionEBFGHIBeyond(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitIndexerExpressionEBFGHIBeyond(this, argu);
    }
}
