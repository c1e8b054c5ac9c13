package app.ast;

/** The node a parser builds for its MemberAccess rule. */
public class MemberAccessNode extends BaseElement {

    public MemberAccessNode(int id) {
        super(id);
    }

    public MemberAccessNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
