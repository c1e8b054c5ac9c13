package app.ast;

/** The node the ODL parser builds for its Annotation rule. */
public class AnnotationNode extends AccessNode {

    public AnnotationNode(int id) {
        super(id);
    }

    public AnnotationNode(ScriptParser p, int id) {
        super(p, id);
    }
}
