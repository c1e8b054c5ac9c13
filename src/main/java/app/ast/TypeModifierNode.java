package app.ast;

/** The node a parser builds for its TypeModifier rule. */
public class TypeModifierNode extends BaseElement {

    public TypeModifierNode(int id) {
        super(id);
    }

    public TypeModifierNode(ScriptParser p, int id) {
        super(p, id);
    }
}
