/*
 * Processes a tree item by removing the U action from its local node; its other actions stay.
 */
package app.teamwork3;

import app.bug.FileNode;
import app.bug.TreeItem;

/**
 * Handler remove updated state
 *
 */
public class MarkUpdatedSyncHandler extends FileSyncHandler {

	public void process(TreeItem treeItem) {
		FileNode localVersion = treeItem.getLocalVersion();
		localVersion.removeAction('U');
	}

}
