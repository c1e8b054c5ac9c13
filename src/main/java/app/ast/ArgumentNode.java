package app.ast;

/** The node a parser builds for its Argument rule. */
public class ArgumentNode extends BaseElement {

    public ArgumentNode(int id) {
        super(id);
    }

    public ArgumentNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
