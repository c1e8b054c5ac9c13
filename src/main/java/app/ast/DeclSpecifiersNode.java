package app.ast;

/** The node a parser builds for its DeclSpecifiers rule. */
public class DeclSpecifiersNode extends BaseElement {

    public DeclSpecifiersNode(int id) {
        super(id);
    }

    public DeclSpecifiersNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitDeclSpecifiers(this, data);
    }
}
