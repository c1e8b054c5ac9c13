package app.ast;

/** The node the ODL parser builds for its SingleType rule. */
public class SingleTypeNode extends TriggerNode {

    public SingleTypeNode(int id) {
        super(id);
    }

    public SingleTypeNode(ScriptParser p, int id) {
        super(p, id);
    }
}
