package app.ast;

/** The node a parser builds for its Effect rule. */
public class EffectNode extends BaseElement {

    public EffectNode(int id) {
        super(id);
    }

    public EffectNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
