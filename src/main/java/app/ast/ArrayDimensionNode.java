package app.ast;

/** The node a parser builds for its ArrayDimension rule. */
public class ArrayDimensionNode extends BaseElement {

    public ArrayDimensionNode(int id) {
        super(id);
    }

    public ArrayDimensionNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
