package app.ast;

/** The node the ODL parser builds for its Name rule. */
public class NameNode extends BaseElement {

    public NameNode(int id) {
        super(id);
    }

    public NameNode(ScriptParser p, int id) {
        super(p, id);
    }
}
