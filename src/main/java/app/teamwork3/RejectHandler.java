package app.teamwork3;

import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.TreeItem;

/**
 * The local version wins: it stays as it is, with its pending actions, and counts as based on the
 * remote revision.
 */
public class RejectHandler extends FileSyncHandler {

	public void process(TreeItem item) {
		FileNode local = item.getLocalVersion();
		FileRecord remote = item.getRemoteVersion();
		item.setRemoteVersion(null);
		local.setCheckoutRevision(remote.getRevision());
		finish(item);
	}
}
