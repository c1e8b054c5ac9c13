package app.ast;

/** The node a parser builds for its TypeList rule. */
public class TypeListNode extends BaseElement {

    public TypeListNode(int id) {
        super(id);
    }

    public TypeListNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitTypeList(this, data);
    }
}
