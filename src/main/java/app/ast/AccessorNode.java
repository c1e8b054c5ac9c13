package app.ast;

/** The node a parser builds for its Accessor rule. */
public class AccessorNode extends BaseElement {

    public AccessorNode(int id) {
        super(id);
    }

    public AccessorNode(ScriptParser p, int id) {
        super(p, id);
    }
}
