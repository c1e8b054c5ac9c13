package app.ast;

/** The node a parser builds for its Operator rule. */
public class OperatorNode extends BaseElement {

    public OperatorNode(int id) {
        super(id);
    }

    public OperatorNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
