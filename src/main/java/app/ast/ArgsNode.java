package app.ast;

/** The node the ODL parser builds for its Args rule. */
public class ArgsNode extends TrailingKeywordNode {

    public ArgsNode(int id) {
        super(id);
    }

    public ArgsNode(ScriptParser p, int id) {
        super(p, id);
    }
}
