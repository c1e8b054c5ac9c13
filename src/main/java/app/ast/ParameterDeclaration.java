package app.ast;

/** The node a parser builds for its ParameterDeclaration rule. */
public class ParameterDeclaration extends ParameterDeclNode {

    public ParameterDeclaration(int id) {
        super(id);
    }

    public ParameterDeclaration(ScriptParser p, int id) {
        super(p, id);
    }
}
