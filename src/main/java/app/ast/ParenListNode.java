package app.ast;

/** The node the ODL parser builds for its ParenList rule. */
public class ParenListNode extends BaseElement {

    public ParenListNode(int id) {
        super(id);
    }

    public ParenListNode(ScriptParser p, int id) {
        super(p, id);
    }
}
