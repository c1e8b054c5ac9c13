/*
 * Applies a deferred enable flag to a panel's default tree, unless the owner's tree pane was
 * released meanwhile.
 */
package app.evneren;

class DeferredUpdatesRunnable implements Runnable {
	final boolean flag;
	final DiagramPanel view;

	DeferredUpdatesRunnable(DiagramPanel view, boolean enable) {
		this.view = view;
		this.flag = enable;
	}

	public void run() {
		if (view.owner.treePane != null) {
			view.defaultTree.setAllPanelsEnabled(flag);
		}
	}
}
