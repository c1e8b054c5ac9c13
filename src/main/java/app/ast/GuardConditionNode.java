package app.ast;

/** The node a parser builds for its GuardCondition rule. */
public class GuardConditionNode extends BaseElement {

    public GuardConditionNode(int id) {
        super(id);
    }

    public GuardConditionNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitGuardCondition(this, data);
    }
}
