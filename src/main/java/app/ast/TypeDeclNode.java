package app.ast;

/** The node the ODL parser builds for its TypeDecl rule. */
public class TypeDeclNode extends AttributeTypeNode {

    public TypeDeclNode(int id) {
        super(id);
    }

    public TypeDeclNode(ScriptParser p, int id) {
        super(p, id);
    }
}
