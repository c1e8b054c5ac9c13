package app.ast;

/** The node the ODL parser builds for its Generics rule. */
public class GenericsNode extends TypeModifierNode {

    public GenericsNode(int id) {
        super(id);
    }

    public GenericsNode(ScriptParser p, int id) {
        super(p, id);
    }
}
