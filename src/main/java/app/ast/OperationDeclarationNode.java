package app.ast;

/** The node a parser builds for its OperationDeclaration rule. */
public class OperationDeclarationNode extends BaseElement {

    public OperationDeclarationNode(int id) {
        super(id);
    }

    public OperationDeclarationNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
