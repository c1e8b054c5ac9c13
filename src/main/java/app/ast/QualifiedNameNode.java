package app.ast;

/** The node the ODL parser builds for its QualifiedName rule. */
public class QualifiedNameNode extends SimpleNameNode {

    public QualifiedNameNode(int id) {
        super(id);
    }

    public QualifiedNameNode(ScriptParser p, int id) {
        super(p, id);
    }
}
