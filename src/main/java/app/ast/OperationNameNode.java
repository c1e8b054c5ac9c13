package app.ast;

/** The node a parser builds for its OperationName rule. */
public class OperationNameNode extends BaseElement {

    public OperationNameNode(int id) {
        super(id);
    }

    public OperationNameNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
