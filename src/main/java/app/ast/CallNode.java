package app.ast;

/** The node a parser builds for its Call rule. */
public class CallNode extends BaseElement {

    public CallNode(int id) {
        super(id);
    }

    public CallNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
