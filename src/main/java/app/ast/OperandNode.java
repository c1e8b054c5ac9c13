package app.ast;

/** The node the ODL parser builds for its Operand rule. */
public class OperandNode extends BaseElement {

    public OperandNode(int id) {
        super(id);
    }

    public OperandNode(ScriptParser p, int id) {
        super(p, id);
    }
}
