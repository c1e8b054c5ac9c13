package app.ast;

/** The node the ODL parser builds for its EntryList rule. */
public class EntryListNode extends BaseElement {

    public EntryListNode(int id) {
        super(id);
    }

    public EntryListNode(ScriptParser p, int id) {
        super(p, id);
    }
}
