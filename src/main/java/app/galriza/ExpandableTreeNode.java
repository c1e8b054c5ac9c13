package app.galriza;

/**
 * A tree node that loads or releases its children as the tree opens and closes it: onWillExpand
 * before it opens (a drag hovering over it opens it too), onExpand once open, onCollapse once
 * closed.
 */
public interface ExpandableTreeNode {

	void onWillExpand();

	void onExpand();

	void onCollapse();
}
