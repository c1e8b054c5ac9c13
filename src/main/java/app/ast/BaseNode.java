package app.ast;

/** The node a parser builds for its Base rule. */
public class BaseNode extends BaseElement {

    public BaseNode(int id) {
        super(id);
    }

    public BaseNode(ScriptParser p, int id) {
        super(p, id);
    }
}
