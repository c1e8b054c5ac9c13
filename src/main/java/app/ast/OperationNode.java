package app.ast;

/** The node a parser builds for its Operation rule. */
public class OperationNode extends BaseElement {

    public OperationNode(int id) {
        super(id);
    }

    public OperationNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitOperation(this, data);
    }
}
