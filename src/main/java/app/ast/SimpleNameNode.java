package app.ast;

/** The node a parser builds for its SimpleName rule. */
public class SimpleNameNode extends NameNode {

    public SimpleNameNode(int id) {
        super(id);
    }

    public SimpleNameNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitSimpleName(this, data);
    }
}
