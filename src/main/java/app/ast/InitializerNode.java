package app.ast;

/** The node the ODL parser builds for its Initializer rule. */
public class InitializerNode extends BaseElement {

    public InitializerNode(int id) {
        super(id);
    }

    public InitializerNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitInitializer(this, data);
    }
}
