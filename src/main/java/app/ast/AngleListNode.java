package app.ast;

/** The node the ODL parser builds for its AngleList rule. */
public class AngleListNode extends ElementR {

    public AngleListNode(int id) {
        super(id);
    }

    public AngleListNode(ScriptParser p, int id) {
        super(p, id);
    }
}
