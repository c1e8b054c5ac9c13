package app.ast;

/** The node a parser builds for its AttributeDeclaration rule. */
public class AttributeDeclarationNode extends BaseElement {

    public AttributeDeclarationNode(int id) {
        super(id);
    }

    public AttributeDeclarationNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
