package app.ast;

/** The node a parser builds for its Procedure rule. */
public class ProcedureNode extends OperationNode {

    public ProcedureNode(int id) {
        super(id);
    }

    public ProcedureNode(ScriptParser p, int id) {
        super(p, id);
    }
}
