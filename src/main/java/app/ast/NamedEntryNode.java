package app.ast;

/** The node the ODL parser builds for its NamedEntry rule. */
public class NamedEntryNode extends InternalTransitionNode {

    public NamedEntryNode(int id) {
        super(id);
    }

    public NamedEntryNode(ScriptParser p, int id) {
        super(p, id);
    }
}
