package app.ast;

/** The node the ODL parser builds for its DeclList rule. */
public class DeclListNode extends BaseElement {

    public DeclListNode(int id) {
        super(id);
    }

    public DeclListNode(ScriptParser p, int id) {
        super(p, id);
    }
}
