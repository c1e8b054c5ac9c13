/*
 * Sets the enabled flag on the tree panels and the hierarchy view toggle; setTreeInteractive
 * queues it when enabling from off the event dispatch thread.
 */
package app.diagram.tree;

class TreeRefreshTask implements Runnable {
	final boolean enabled;
	final HierarchyPanel owner;

	TreeRefreshTask(HierarchyPanel owner, boolean enable) {
		this.owner = owner;
		enabled = enable;
	}

	public void run() {
		owner.tree.setAllPanelsEnabled(enabled);
		if(owner.hierarchyView != null)
			owner.hierarchyView.setToggled(enabled);
	}
}
