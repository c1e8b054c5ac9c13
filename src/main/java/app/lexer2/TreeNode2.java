package app.lexer2;

/**
 * A node of the syntax tree that the source parser builds: it knows its parent and its children
 * in source order.
 */
public interface TreeNode2 {

	void setParent(TreeNode2 parent);

	TreeNode2 getParent();

	/** Puts the child at index i, replacing the one there. */
	void addChild(TreeNode2 child, int i);

	TreeNode2 getChild(int i);

	int getChildCount();

	/** The first child of the given kind, or null. */
	AbstractTreeNode getFirstOfKind(int kind);
}
