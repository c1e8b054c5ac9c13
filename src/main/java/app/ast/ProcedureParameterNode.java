package app.ast;

/** The node a parser builds for its ProcedureParameter rule. */
public class ProcedureParameterNode extends BaseElement {

    public ProcedureParameterNode(int id) {
        super(id);
    }

    public ProcedureParameterNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitProcedureParameter(this, data);
    }
}
