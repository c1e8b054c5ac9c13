package app.ast;

/** The node a parser builds for its Punctuator rule. */
public class PunctuatorNode extends BaseElement {

    public PunctuatorNode(int id) {
        super(id);
    }

    public PunctuatorNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
