/*
 * ModelTreeController specialised for ModelTree2: the controller asks it for the ElementEntry
 * behind a tree node, and this class answers only for ElementNode.
 */
package ui.modeltree;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

class ModelTreeAdapter extends ModelTreeController {
	private final ModelTree2 owner;
	ModelTreeAdapter( ModelTree2 owner, JTree compLom, boolean isActive, Runnable contextMenuAction) {
		super(compLom, isActive, contextMenuAction);
		this.owner = owner;
	}

	@Override
	protected ElementEntry toElement( DefaultMutableTreeNode node) {
		if (node instanceof ElementNode) {
			return ((ElementNode) node).getEntry();
		}
		return null;
	}
}
