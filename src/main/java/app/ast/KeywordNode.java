package app.ast;

/** The node a parser builds for its Keyword rule. */
public class KeywordNode extends BaseElement {

    public KeywordNode(int id) {
        super(id);
    }

    public KeywordNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
