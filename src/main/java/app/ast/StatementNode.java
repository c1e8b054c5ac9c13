package app.ast;

/** The node a parser builds for a statement. */
public class StatementNode extends BaseElement {

    public StatementNode(int id) {
        super(id);
    }

    public StatementNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
