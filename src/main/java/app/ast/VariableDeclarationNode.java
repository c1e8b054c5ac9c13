package app.ast;

/** The node the ODL parser builds for its VariableDeclaration rule. */
public class VariableDeclarationNode extends ParseResult {

    public VariableDeclarationNode(int id) {
        super(id);
    }

    public VariableDeclarationNode(ScriptParser p, int id) {
        super(p, id);
    }
}
