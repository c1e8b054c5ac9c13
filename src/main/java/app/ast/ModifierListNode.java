package app.ast;

/** The node a parser builds for its ModifierList rule. */
public class ModifierListNode extends BaseElement {

    public ModifierListNode(int id) {
        super(id);
    }

    public ModifierListNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
