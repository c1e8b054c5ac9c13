package app.ast;

/** The node the ODL parser builds for its Entry rule. */
public class EntryNode extends BaseElement {

    public EntryNode(int id) {
        super(id);
    }

    public EntryNode(ScriptParser p, int id) {
        super(p, id);
    }
}
