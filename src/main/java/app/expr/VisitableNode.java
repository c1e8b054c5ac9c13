package app.expr;

/**
 * The Visitable node for our AST.
 * This lets us accept a visitor, so we can traverse the AST tree.
 */
public class VisitableNode extends CommentsRenderer {
    /**
     * Instantiates a new visitable node.
     *
     * @param id
     *            the id
     */
    public VisitableNode(final int id) {
      // The id is passed up unchanged; this class adds only the visitor hook.
      super(id);
    }


    /**
     * Instantiates a new visitable node.
     *
     * @param p
     *            the p
     * @param id
     *            the id
     */
    public VisitableNode(final ParentNode p, final int id) {
      super(p, id);
    }

   /**
    * Accepts a visitor by passing this node to it.
    *
    * @param visitor
    *            a FileApplier instance, or one of its subclasses.
    * @param data
    *            arbitrary information to send to the visitor.
    * @return the object
    */
    @Override
    public Object accept(final FileApplier visitor, final Object data) {
      // Dispatches back to the visitor with this node, so the visitor's overload for this node
      // type decides the traversal; the visitor's return value is passed through.
      return visitor.visit(this, data);
    }
}
