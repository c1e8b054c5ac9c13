package app.ast;

/** The node a parser builds for its Action rule. */
public class ActionNode extends BaseElement {

    public ActionNode(int id) {
        super(id);
    }

    public ActionNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
