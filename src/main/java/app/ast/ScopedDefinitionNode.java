package app.ast;

/** The node the ODL parser builds for its ScopedDefinition rule. */
public class ScopedDefinitionNode extends BaseElement {

    public ScopedDefinitionNode(int id) {
        super(id);
    }

    public ScopedDefinitionNode(ScriptParser p, int id) {
        super(p, id);
    }
}
