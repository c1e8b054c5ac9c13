package app.ast;

/** The node a parser builds for its InternalTransition rule. */
public class InternalTransitionNode extends ActionStatementNode {

    public InternalTransitionNode(int id) {
        super(id);
    }

    public InternalTransitionNode(ScriptParser p, int id) {
        super(p, id);
    }
}
