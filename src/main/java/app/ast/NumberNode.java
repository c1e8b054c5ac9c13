package app.ast;

/** The node a parser builds for its Number rule. */
public class NumberNode extends BaseElement {

    public NumberNode(int id) {
        super(id);
    }

    public NumberNode(ScriptParser p, int id) {
        super(p, id);
    }
}
