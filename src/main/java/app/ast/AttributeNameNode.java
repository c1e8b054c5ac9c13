package app.ast;

/** The node a parser builds for its AttributeName rule. */
public class AttributeNameNode extends BaseNode {

    public AttributeNameNode(int id) {
        super(id);
    }

    public AttributeNameNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitAttributeName(this, data);
    }
}
