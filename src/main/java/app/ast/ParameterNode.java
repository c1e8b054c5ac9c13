package app.ast;

/** The node a parser builds for its Parameter rule. */
public class ParameterNode extends BaseElement {

    public ParameterNode(int id) {
        super(id);
    }

    public ParameterNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
