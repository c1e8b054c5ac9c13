package syntax.nodes;

/**
 * A node of the grammar's SemiColons production; a visitor takes it through visitSemiColons.
 */
public class SemiColons extends Node2 {

    public SemiColons(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitSemiColons(this, argu);
    }
}
