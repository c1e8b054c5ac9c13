package app.ast;

/** The node a parser builds for its TypeWrapper rule. */
public class TypeWrapperNode extends BaseElement {

    public TypeWrapperNode(int id) {
        super(id);
    }

    public TypeWrapperNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitTypeWrapper(this, data);
    }
}
