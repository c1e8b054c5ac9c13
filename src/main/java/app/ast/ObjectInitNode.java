package app.ast;

/** The node the ODL parser builds for its ObjectInit rule. */
public class ObjectInitNode extends BaseElement {

    public ObjectInitNode(int id) {
        super(id);
    }

    public ObjectInitNode(ScriptParser p, int id) {
        super(p, id);
    }
}
