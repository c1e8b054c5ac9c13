package app.ast;

/** The node the ODL parser builds for its Annotations rule. */
public class AnnotationsNode extends EnclosureNode {

    public AnnotationsNode(int id) {
        super(id);
    }

    public AnnotationsNode(ScriptParser p, int id) {
        super(p, id);
    }

    @Override
    public Object accept(ParseVisitor visitor, Object data) {
        return visitor.visitVisibilityFlags(this, data);
    }
}
