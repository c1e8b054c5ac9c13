package app.ast;

/** The node a parser builds for its ActionList rule. */
public class ActionListNode extends BaseElement {

    public ActionListNode(int id) {
        super(id);
    }

    public ActionListNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
