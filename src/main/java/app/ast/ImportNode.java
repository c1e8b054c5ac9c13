package app.ast;

/** The node the ODL parser builds for its Import rule. */
public class ImportNode extends TemplateParametersNode {

    public ImportNode(int id) {
        super(id);
    }

    public ImportNode(ScriptParser p, int id) {
        super(p, id);
    }
}
