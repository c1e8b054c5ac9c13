package app.ast;

/** The node the ODL parser builds for its Literal rule. */
public class LiteralNode extends BaseElement {

    public LiteralNode(int id) {
        super(id);
    }

    public LiteralNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
