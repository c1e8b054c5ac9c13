package app.ast;

/** The node a parser builds for its Type rule. */
public class TypeNode extends BaseElement {

    public TypeNode(int id) {
        super(id);
    }

    public TypeNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
