package app.ast;

/** The node a parser builds for its TrailingKeyword rule. */
public class TrailingKeywordNode extends BaseElement {

    public TrailingKeywordNode(int id) {
        super(id);
    }

    public TrailingKeywordNode(ScriptParser p, int id) {
        super(p, id);
    }
}
