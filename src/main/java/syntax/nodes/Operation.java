package syntax.nodes;

/**
 * A node of the grammar's Operation production; a visitor takes it through visitOperation.
 */
public class Operation extends Node2 {

    public Operation(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOperation(this, argu);
    }
}
