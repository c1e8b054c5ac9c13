package app.ast;

/** The node the ODL parser builds for its GenericArgs rule. */
public class GenericArgsNode extends BaseElement {

    public GenericArgsNode(int id) {
        super(id);
    }

    public GenericArgsNode(ScriptParser p, int id) {
        super(p, id);
    }
}
