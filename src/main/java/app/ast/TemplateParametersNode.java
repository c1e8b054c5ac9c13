package app.ast;

/** The node a parser builds for its TemplateParameters rule. */
public class TemplateParametersNode extends BaseElement {

    public TemplateParametersNode(int id) {
        super(id);
    }

    public TemplateParametersNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitTemplateParameters(this, data);
    }
}
