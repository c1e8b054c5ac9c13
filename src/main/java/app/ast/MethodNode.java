package app.ast;

/** The node the ODL parser builds for its Method rule. */
public class MethodNode extends ParameterDeclNode {

    public MethodNode(int id) {
        super(id);
    }

    public MethodNode(ScriptParser p, int id) {
        super(p, id);
    }
}
