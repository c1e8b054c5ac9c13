package app.ast;

/** The node a parser builds for its Event rule. */
public class EventNode extends BaseElement {

    public EventNode(int id) {
        super(id);
    }

    public EventNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
