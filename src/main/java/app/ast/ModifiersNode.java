package app.ast;

/** The node the ODL parser builds for its Modifiers rule. */
public class ModifiersNode extends VisibilityNode {

    public ModifiersNode(int id) {
        super(id);
    }

    public ModifiersNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitModifiers(this, data);
    }
}
