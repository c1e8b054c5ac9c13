package syntax.nodes;

/**
 * A node of the grammar's ConstructorB production; a visitor takes it through visitConstructorB.
 */
public class ConstructorB extends Node2 {

    public ConstructorB(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitConstructorB(this, argu);
    }
}
