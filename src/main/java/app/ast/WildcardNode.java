package app.ast;

/** The node the ODL parser builds for its Wildcard rule. */
public class WildcardNode extends AnnotationNode {

    public WildcardNode(int id) {
        super(id);
    }

    public WildcardNode(ScriptParser p, int id) {
        super(p, id);
    }
}
