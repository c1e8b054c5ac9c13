package app.ast;

/** The node the ODL parser builds for its CheckedName rule. */
public class CheckedNameNode extends SimpleNameNode {

    public CheckedNameNode(int id) {
        super(id);
    }

    public CheckedNameNode(ScriptParser p, int id) {
        super(p, id);
    }
}
