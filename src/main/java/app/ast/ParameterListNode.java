package app.ast;

/** The node a parser builds for its ParameterList rule. */
public class ParameterListNode extends BaseElement {

    public ParameterListNode(int id) {
        super(id);
    }

    public ParameterListNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitParameterList(this, data);
    }
}
