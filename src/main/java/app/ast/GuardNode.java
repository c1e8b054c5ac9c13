package app.ast;

/** The node a parser builds for its Guard rule. */
public class GuardNode extends BaseElement {

    public GuardNode(int id) {
        super(id);
    }

    public GuardNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
