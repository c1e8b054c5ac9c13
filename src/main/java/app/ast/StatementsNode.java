package app.ast;

/** The node the ODL parser builds for its Statements rule. */
public class StatementsNode extends BaseElement {

    public StatementsNode(int id) {
        super(id);
    }

    public StatementsNode(ScriptParser p, int id) {
        super(p, id);
    }
}
