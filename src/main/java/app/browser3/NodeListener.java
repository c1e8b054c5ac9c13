/*
 * Forwards node events to the owning BrowserTree, which fires them as tree-model events. Moves are
 * ignored.
 */
package app.browser3;

import app.evneren.BaseTreeNode;
import app.evneren.NodeEventListener;

class NodeListener implements NodeEventListener {
	final BrowserTree owner;

	NodeListener(BrowserTree owner) {
		this.owner = owner;
	}

	public void nodeInserted(BaseTreeNode parent, BaseTreeNode node) {
		owner.onNodeInserted(parent, node);
	}

	/**
	 * The index is forwarded because the node can no longer be found in its parent.
	 */
	public void nodeRemoved(BaseTreeNode parent, BaseTreeNode node, int index) {
		owner.onNodeRemoved(parent, node, index);
	}

	public void nodeChanged(BaseTreeNode node) {
		owner.nodeChanged(node);
	}

	public void nodeMoved(BaseTreeNode node, int i, int j) {
	}

	public void nodeStructureChanged(BaseTreeNode node) {
		owner.nodeStructureChanged(node);
	}
}
