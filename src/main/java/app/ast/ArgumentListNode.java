package app.ast;

/** The node a parser builds for its ArgumentList rule. */
public class ArgumentListNode extends BaseElement {

    public ArgumentListNode(int id) {
        super(id);
    }

    public ArgumentListNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
