package app.ast;

/** The node a parser builds for its Description rule. */
public class DescriptionNode extends BaseElement {

    public DescriptionNode(int id) {
        super(id);
    }

    public DescriptionNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitDescription(this, data);
    }
}
