package app.ast;

/** The node a parser builds for its OperationDeclaration rule. */
public class OperationDeclaration extends OperationDeclarationNode {

    public OperationDeclaration(int id) {
        super(id);
    }

    public OperationDeclaration(ScriptParser p, int id) {
        super(p, id);
    }
}
