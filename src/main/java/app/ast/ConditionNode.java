package app.ast;

/** The node a parser builds for its Condition rule. */
public class ConditionNode extends BaseElement {

    public ConditionNode(int id) {
        super(id);
    }

    public ConditionNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
