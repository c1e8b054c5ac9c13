package syntax.nodes;

/**
 * A node of the grammar's Superspecifier production; a visitor takes it through visitSuperspecifier.
 */
public class Superspecifier extends Node2 {

    public Superspecifier(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitSuperspecifier(this, argu);
    }
}
