package app.ast;

/** The node a parser builds for its Part rule. */
public class PartNode extends BaseElement {

    public PartNode(int id) {
        super(id);
    }

    public PartNode(ScriptParser p, int id) {
        super(p, id);
    }
}
