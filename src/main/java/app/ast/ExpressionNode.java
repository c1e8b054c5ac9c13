package app.ast;

/** The node a parser builds for its Expression rule. */
public class ExpressionNode extends BaseElement {

    public ExpressionNode(int id) {
        super(id);
    }

    public ExpressionNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
