package app.ast;

/** The node the ODL parser builds for its Assign rule. */
public class AssignNode extends InitValueNode {

    public AssignNode(int id) {
        super(id);
    }

    public AssignNode(ScriptParser p, int id) {
        super(p, id);
    }
}
