package app.ast;

/** The node a parser builds for its Qualifier rule. */
public class QualifierNode extends BaseElement {

    public QualifierNode(int id) {
        super(id);
    }

    public QualifierNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
