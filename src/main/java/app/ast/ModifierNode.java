package app.ast;

/** The node a parser builds for its Modifier rule. */
public class ModifierNode extends BaseElement {

    public ModifierNode(int id) {
        super(id);
    }

    public ModifierNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
