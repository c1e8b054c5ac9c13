package ui.modeltree;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The check box selection of a lazily built model tree, which names a node's entry getEntry.
 */
abstract class TreeNodeLoader extends ModelTreeController {

	TreeNodeLoader(JTree tree, boolean checkBoxShown, Runnable callback) {
		super(tree, checkBoxShown, callback);
	}

	protected abstract ElementEntry getEntry(DefaultMutableTreeNode node);

	protected ElementEntry toElement(DefaultMutableTreeNode node) {
		return getEntry(node);
	}
}
