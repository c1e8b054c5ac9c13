package app.ast;

/** The node a parser builds for its Identifier rule. */
public class IdentifierNode extends BaseElement {

    public IdentifierNode(int id) {
        super(id);
    }

    public IdentifierNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
