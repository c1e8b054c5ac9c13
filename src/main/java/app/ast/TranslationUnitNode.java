package app.ast;

/** The node a parser builds for its TranslationUnit rule. */
public class TranslationUnitNode extends BaseElement {

    public TranslationUnitNode(int id) {
        super(id);
    }

    public TranslationUnitNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visit(this, data);
    }
}
