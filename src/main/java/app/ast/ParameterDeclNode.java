package app.ast;

/** The node a parser builds for its ParameterDecl rule. */
public class ParameterDeclNode extends ParameterNode {

    public ParameterDeclNode(int id) {
        super(id);
    }

    public ParameterDeclNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitParameterDecl(this, data);
    }
}
