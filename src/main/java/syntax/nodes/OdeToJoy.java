package syntax.nodes;

/**
 * A node of the grammar's OdeToJoy production; a visitor takes it through visitOdeToJoy.
 */
public class OdeToJoy extends Node2 {

    public OdeToJoy(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitOdeToJoy(this, argu);
    }
}
