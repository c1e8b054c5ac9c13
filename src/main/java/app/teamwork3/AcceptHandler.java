package app.teamwork3;

import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.TreeItem;

/**
 * The server's version wins: the local node takes the remote name, parent and revision and drops
 * its pending actions.
 */
public class AcceptHandler extends FileSyncHandler {

	public void process(TreeItem item) {
		FileNode local = item.getLocalVersion();
		FileRecord remote = item.getRemoteVersion();
		item.setRemoteVersion(null);
		local.setName(remote.getName());
		local.setParentId(remote.getParentTwId());
		local.setCheckoutRevision(remote.getRevision());
		local.clearActions();
		finish(item);
	}
}
