package app.ast;

/** The node a parser builds for its ActionStatement rule. */
public class ActionStatementNode extends BaseElement {

    public ActionStatementNode(int id) {
        super(id);
    }

    public ActionStatementNode(ScriptParser p, int id) {
        super(p, id);
    }
}
