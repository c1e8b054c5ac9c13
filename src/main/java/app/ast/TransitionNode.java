package app.ast;

/** The node a parser builds for its Transition rule. */
public class TransitionNode extends BaseElement {

    public TransitionNode(int id) {
        super(id);
    }

    public TransitionNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
