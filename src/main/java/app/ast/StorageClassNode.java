package app.ast;

/** The node a parser builds for its StorageClass rule. */
public class StorageClassNode extends BaseElement {

    public StorageClassNode(int id) {
        super(id);
    }

    public StorageClassNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
