package app.ast;

/** The node a parser builds for its ParameterKind rule. */
public class ParameterKindNode extends LiteralNode {

    public ParameterKindNode(int id) {
        super(id);
    }

    public ParameterKindNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitQualifiedName(this, data);
    }
}
