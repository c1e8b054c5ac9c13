package app.ast;

/** The node the ODL parser builds for its Field rule. */
public class FieldNode extends ParameterDeclaration {

    public FieldNode(int id) {
        super(id);
    }

    public FieldNode(ScriptParser p, int id) {
        super(p, id);
    }
}
