package syntax.nodes;

/**
 * A node of the grammar's Always production; a visitor takes it through visitAlways.
 */
public class Always extends Node2 {

    public Always(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitAlways(this, argu);
    }
}
