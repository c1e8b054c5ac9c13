package app.teamwork3;

import app.bug.TreeItem;

/**
 * Ignore action always leave tree item unchanged.
 */
public class IgnoreSyncHandler extends FileSyncHandler {

	/**
	 * Does nothing; ignoring an item changes no state.
	 */
	public void process(TreeItem treeItem) {
	}

}
