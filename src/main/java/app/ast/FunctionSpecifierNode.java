package app.ast;

/** The node a parser builds for its FunctionSpecifier rule. */
public class FunctionSpecifierNode extends BaseElement {

    public FunctionSpecifierNode(int id) {
        super(id);
    }

    public FunctionSpecifierNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
