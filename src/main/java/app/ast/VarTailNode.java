package app.ast;

/** The node the ODL parser builds for its VarTail rule. */
public class VarTailNode extends InitializerNode {

    public VarTailNode(int id) {
        super(id);
    }

    public VarTailNode(ScriptParser p, int id) {
        super(p, id);
    }
}
