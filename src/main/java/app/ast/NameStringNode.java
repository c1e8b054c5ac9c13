package app.ast;

/** The node a parser builds for its NameString rule. */
public class NameStringNode extends BaseElement {

    public NameStringNode(int id) {
        super(id);
    }

    public NameStringNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitNameString(this, data);
    }
}
