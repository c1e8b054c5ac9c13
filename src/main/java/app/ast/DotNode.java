package app.ast;

/** The node the ODL parser builds for its Dot rule. */
public class DotNode extends AccessorNode {

    public DotNode(int id) {
        super(id);
    }

    public DotNode(ScriptParser p, int id) {
        super(p, id);
    }
}
