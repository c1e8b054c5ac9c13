package app.ast;

/** The node the ODL parser builds for its SkipSet rule. */
public class SkipSetNode extends BaseElement {

    public SkipSetNode(int id) {
        super(id);
    }

    public SkipSetNode(ScriptParser p, int id) {
        super(p, id);
    }
}
