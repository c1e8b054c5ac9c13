package syntax.nodes;

/**
 * A node of the grammar's IndexerExpression production; a visitor takes it through visitIndexerExpression.
 */
public class IndexerExpression extends Node2 {

    public IndexerExpression(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitIndexerExpression(this, argu);
    }
}
