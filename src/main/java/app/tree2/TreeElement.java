package app.tree2;

/**
 * A node of a tree of the code model as a tree view walks it: its parent, its children and
 * whether it is a leaf.
 */
public interface TreeElement {

	TreeElement getParentNode();

	TreeElement[] getChildNodes();

	boolean isLeaf();
}
