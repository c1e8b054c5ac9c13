package syntax.nodes;

/**
 * A node of the grammar's MemberFunction production; a visitor takes it through visitMemberFunction.
 */
public class MemberFunction extends Node2 {

    public MemberFunction(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitMemberFunction(this, argu);
    }
}
