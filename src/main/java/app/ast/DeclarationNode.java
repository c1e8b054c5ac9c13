package app.ast;

/** The node a parser builds for its Declaration rule. */
public class DeclarationNode extends BaseElement {

    public DeclarationNode(int id) {
        super(id);
    }

    public DeclarationNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
