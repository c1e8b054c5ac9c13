package app.ast;

/** The node a parser builds for its CommentsRenderer rule. */
public class CommentsRenderer extends TypeNode {

    public CommentsRenderer(int id) {
        super(id);
    }

    public CommentsRenderer(ScriptParser p, int id) {
        super(p, id);
    }
}
