package app.ast;

/** The node a parser builds for its Reference rule. */
public class ReferenceNode extends BaseElement {

    public ReferenceNode(int id) {
        super(id);
    }

    public ReferenceNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
