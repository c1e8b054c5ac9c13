/*
 * Base for folder nodes that keep their owning ModelTree2 and choose an icon by expansion state.
 */
package ui.modeltree;

import javax.swing.Icon;

abstract class TreeFolderNode extends BaseTreeNode {
	final ModelTree2 tree;
	TreeFolderNode(final ModelTree2 tree) {
		this.tree = tree;
	}
	public abstract Icon getIcon(boolean expanded);
}
