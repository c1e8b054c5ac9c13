package app.ast;

/** The node a parser builds for its Native rule. */
public class NativeNode extends BaseElement {

    public NativeNode(int id) {
        super(id);
    }

    public NativeNode(ScriptParser p, int id) {
        super(p, id);
    }
}
