package app.ast;

/** The node a parser builds for its Pointer rule. */
public class PointerNode extends BaseElement {

    public PointerNode(int id) {
        super(id);
    }

    public PointerNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
