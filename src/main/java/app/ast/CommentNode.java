package app.ast;

/** The node a parser builds for its Comment rule. */
public class CommentNode extends BaseElement {

    public CommentNode(int id) {
        super(id);
    }

    public CommentNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
