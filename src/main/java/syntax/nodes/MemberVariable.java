package syntax.nodes;

/**
 * A node of the grammar's MemberVariable production; a visitor takes it through visitMemberVariable.
 */
public class MemberVariable extends Node2 {

    public MemberVariable(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitMemberVariable(this, argu);
    }
}
