package app.expr;

/**
 * A visitor of the expression tree: a node's accept calls the visit of its own type.
 */
public interface FileApplier {
    Object visit(CommentsRenderer node, Object data);

    Object visit(VisitableNode node, Object data);
}
