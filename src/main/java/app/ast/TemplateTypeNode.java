package app.ast;

/** The node a parser builds for its TemplateType rule. */
public class TemplateTypeNode extends BaseElement {

    public TemplateTypeNode(int id) {
        super(id);
    }

    public TemplateTypeNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
