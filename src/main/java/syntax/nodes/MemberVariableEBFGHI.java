package syntax.nodes;

/**
 * A node of the grammar's MemberVariableEBFGHI production; a visitor takes it through visitMemberVariableEBFGHI.
 */
public class MemberVariableEBFGHI extends Node2 {

    public MemberVariableEBFGHI(int kind) {
        super(kind);
    }

    @Override
    public Object accept(Visitor visitor, Object argu) {
        return visitor.visitMemberVariableEBFGHI(this, argu);
    }
}
