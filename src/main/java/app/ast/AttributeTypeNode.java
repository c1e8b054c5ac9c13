package app.ast;

/** The node a parser builds for its AttributeType rule. */
public class AttributeTypeNode extends PartNode {

    public AttributeTypeNode(int id) {
        super(id);
    }

    public AttributeTypeNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitAttributeType(this, data);
    }
}
