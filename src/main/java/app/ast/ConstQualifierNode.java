package app.ast;

/** The node a parser builds for its ConstQualifier rule. */
public class ConstQualifierNode extends BaseElement {

    public ConstQualifierNode(int id) {
        super(id);
    }

    public ConstQualifierNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
