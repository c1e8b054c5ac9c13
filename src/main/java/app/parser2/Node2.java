package app.parser2;

/* All AST nodes implement this interface.  It provides basic
   machinery for constructing the parent and child relationships
   between nodes. */

public interface Node2 {

	public void setFirstToken();

	public void setLastToken();

	/** This pair of methods are used to inform the node of its
	 * parent.
	 */
	public void setParent(Node2 value);

	public Node2 getParent();

	/** Adds a new child to this node. */
	public void setChild(Node2 child, int index);

	/** Return a child of this node. */
	public Node2 getChild(int index);

	/** Returns the number of children of this node. */
	public int getChildCount();

	/** Accept the visitor. **/
	public Object accept(NodeVisitor visitor, Object data);
}
