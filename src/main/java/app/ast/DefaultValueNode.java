package app.ast;

/** The node a parser builds for its DefaultValue rule. */
public class DefaultValueNode extends BaseElement {

    public DefaultValueNode(int id) {
        super(id);
    }

    public DefaultValueNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
