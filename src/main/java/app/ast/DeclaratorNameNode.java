package app.ast;

/** The node a parser builds for its DeclaratorName rule. */
public class DeclaratorNameNode extends BaseElement {

    public DeclaratorNameNode(int id) {
        super(id);
    }

    public DeclaratorNameNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitDeclaratorName(this, data);
    }
}
