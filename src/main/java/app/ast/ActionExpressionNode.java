package app.ast;

/** The node a parser builds for its ActionExpression rule. */
public class ActionExpressionNode extends BaseElement {

    public ActionExpressionNode(int id) {
        super(id);
    }

    public ActionExpressionNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitActionExpression(this, data);
    }
}
