package app.ast;

/** The node a parser builds for its AttributeDecl rule. */
public class AttributeDeclNode extends BaseElement {

    public AttributeDeclNode(int id) {
        super(id);
    }

    public AttributeDeclNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitAttributeDecl(this, data);
    }
}
