package syntax.nodes;

/**
 * A node of the grammar's JumpToJail production; a visitor takes it through visitJumpToJail.
 */
public class JumpToJail extends Node2 {

    public JumpToJail(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitJumpToJail(this, argu);
    }
}
