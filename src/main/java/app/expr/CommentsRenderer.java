package app.expr;

/**
 * The base of the expression tree's nodes: its kind (id) and the parser that built it. A visitor
 * reaches a node through accept.
 */
public class CommentsRenderer {
    protected final int id;
    protected ParentNode parser;

    public CommentsRenderer(final int id) {
        this.id = id;
    }

    public CommentsRenderer(final ParentNode p, final int id) {
        this(id);
        parser = p;
    }

    public Object accept(final FileApplier visitor, final Object data) {
        return visitor.visit(this, data);
    }
}
