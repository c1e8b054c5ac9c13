package app.teamwork3;

import app.bug.TreeItem;

/**
 * Handler that leaves the tree item as is.
 *
 */
class NoOpSyncHandler extends FileSyncHandler {

	/**
	 * Does nothing, so the item stays exactly as it was.
	 */
	public void process(TreeItem treeItem) {
	}

}
