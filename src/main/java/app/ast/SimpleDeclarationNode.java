package app.ast;

/** The node the ODL parser builds for its SimpleDeclaration rule. */
public class SimpleDeclarationNode extends AttributeNode {

    public SimpleDeclarationNode(int id) {
        super(id);
    }

    public SimpleDeclarationNode(ScriptParser p, int id) {
        super(p, id);
    }
}
