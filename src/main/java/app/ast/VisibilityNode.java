package app.ast;

/** The node a parser builds for its Visibility rule. */
public class VisibilityNode extends BaseElement {

    public VisibilityNode(int id) {
        super(id);
    }

    public VisibilityNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
