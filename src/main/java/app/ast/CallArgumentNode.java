package app.ast;

/** The node the ODL parser builds for its CallArgument rule. */
public class CallArgumentNode extends BaseElement {

    public CallArgumentNode(int id) {
        super(id);
    }

    public CallArgumentNode(ScriptParser p, int id) {
        super(p, id);
    }
}
