package app.ast;

/** The node a parser builds for its Assignment rule. */
public class AssignmentNode extends BaseElement {

    public AssignmentNode(int id) {
        super(id);
    }

    public AssignmentNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
