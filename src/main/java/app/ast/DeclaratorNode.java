package app.ast;

/** The node the ODL parser builds for its Declarator rule. */
public class DeclaratorNode extends BaseElement {

    public DeclaratorNode(int id) {
        super(id);
    }

    public DeclaratorNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
