package app.ast;

/** The node a parser builds for its ExceptionSpec rule. */
public class ExceptionSpecNode extends BaseElement {

    public ExceptionSpecNode(int id) {
        super(id);
    }

    public ExceptionSpecNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
