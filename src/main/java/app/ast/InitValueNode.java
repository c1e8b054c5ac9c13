package app.ast;

/** The node a parser builds for its InitValue rule. */
public class InitValueNode extends ItemInfoAlt {

    public InitValueNode(int id) {
        super(id);
    }

    public InitValueNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitInitValue(this, data);
    }
}
