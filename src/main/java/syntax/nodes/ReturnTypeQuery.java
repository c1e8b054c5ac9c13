package syntax.nodes;

/**
 * A node of the grammar's ReturnTypeQuery production; a visitor takes it through visitReturnTypeQuery.
 */
public class ReturnTypeQuery extends Node2 {

    public ReturnTypeQuery(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitReturnTypeQuery(this, argu);
    }
}
