package app.ast;

/** The node the ODL parser builds for its ArrayType rule. */
public class ArrayTypeNode extends AttributeDeclaration {

    public ArrayTypeNode(int id) {
        super(id);
    }

    public ArrayTypeNode(ScriptParser p, int id) {
        super(p, id);
    }
}
