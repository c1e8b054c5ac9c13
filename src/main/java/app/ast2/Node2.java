package app.ast2;

/**
 * Interface-class for the entire node types.
 */
public interface Node2 {

  /**
   * Called when the node is opened; records its first token.
   */
  public void openScope();

  /**
   * Called after the node has been parsed.
   */
  public void closeScope();

  /** Sets the parent of this node. */
  public void setParent(Node2 n);

  /** Returns the parent of this node. */
  public Node2 getParent();

  /**
   * Puts the given node at the given index of this node's
   * list of children.
   */
  public void setChild(Node2 n, int i);

  /** Returns a child node. The children are numbered
   *     from zero, left to right. */
  public Node2 getChild(int i);

  /** Return the number of children the node has. */
  public int getChildCount();

  /** Accept the visitor. **/
  public Object accept(NodeVisitor visitor, Object data);
}
