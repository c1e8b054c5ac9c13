package app.ast;

/** The node the ODL parser builds for its TypeReference rule. */
public class TypeReferenceNode extends BaseElement {

    public TypeReferenceNode(int id) {
        super(id);
    }

    public TypeReferenceNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitTypeReference(this, data);
    }
}
