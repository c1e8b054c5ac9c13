package syntax.nodes;

/**
 * A node of the grammar's ReopenClass production; a visitor takes it through visitReopenClass.
 */
public class ReopenClass extends Node2 {

    public ReopenClass(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitReopenClass(this, argu);
    }
}
