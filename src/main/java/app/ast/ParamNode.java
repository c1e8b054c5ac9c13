package app.ast;

/** The node the ODL parser builds for its Param rule. */
public class ParamNode extends OperationDeclarationNode {

    public ParamNode(int id) {
        super(id);
    }

    public ParamNode(ScriptParser p, int id) {
        super(p, id);
    }
}
