package app.ast;

/** The node a parser builds for its Trigger rule. */
public class TriggerNode extends BaseElement {

    public TriggerNode(int id) {
        super(id);
    }

    public TriggerNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
