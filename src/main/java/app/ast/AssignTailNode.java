package app.ast;

/** The node the ODL parser builds for its AssignTail rule. */
public class AssignTailNode extends ParameterListNode {

    public AssignTailNode(int id) {
        super(id);
    }

    public AssignTailNode(ScriptParser p, int id) {
        super(p, id);
    }
}
