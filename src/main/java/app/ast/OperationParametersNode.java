package app.ast;

/** The node a parser builds for its OperationParameters rule. */
public class OperationParametersNode extends BaseElement {

    public OperationParametersNode(int id) {
        super(id);
    }

    public OperationParametersNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitOperationParameters(this, data);
    }
}
