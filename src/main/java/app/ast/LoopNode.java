package app.ast;

/** The node a parser builds for a loop statement. */
public class LoopNode extends BaseElement {

    public LoopNode(int id) {
        super(id);
    }

    public LoopNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
