package app.ast;

/** The node a parser builds for its Block rule. */
public class BlockNode extends BaseElement {

    public BlockNode(int id) {
        super(id);
    }

    public BlockNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
