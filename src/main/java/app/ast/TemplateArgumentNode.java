package app.ast;

/** The node a parser builds for its TemplateArgument rule. */
public class TemplateArgumentNode extends BaseElement {

    public TemplateArgumentNode(int id) {
        super(id);
    }

    public TemplateArgumentNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitTemplateArgument(this, data);
    }
}
