package app.ast;

/** The node the ODL parser builds for its EntryTail rule. */
public class EntryTailNode extends BaseElement {

    public EntryTailNode(int id) {
        super(id);
    }

    public EntryTailNode(ScriptParser p, int id) {
        super(p, id);
    }
}
