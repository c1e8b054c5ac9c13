package syntax.nodes;

/**
 * A node of the grammar's Initialization production; a visitor takes it through visitInitialization.
 */
public class Initialization extends Node2 {

    public Initialization(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitInitialization(this, argu);
    }
}
