package app.ast;

/** The node the ODL parser builds for its TypeWithParams rule. */
public class TypeWithParamsNode extends ProcedureNode {

    public TypeWithParamsNode(int id) {
        super(id);
    }

    public TypeWithParamsNode(ScriptParser p, int id) {
        super(p, id);
    }
}
