package app.ast;

/** The node a parser builds for its Parameters rule. */
public class ParametersNode extends BaseElement {

    public ParametersNode(int id) {
        super(id);
    }

    public ParametersNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitParameters(this, data);
    }
}
