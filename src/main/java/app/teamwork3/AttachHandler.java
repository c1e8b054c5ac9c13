package app.teamwork3;

import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.TreeItem;

/**
 * A file the server added: a local node is made from the remote record, under the same id, and
 * joins the file tree.
 */
public class AttachHandler extends FileSyncHandler {

	public void process(TreeItem item) {
		FileRecord remote = item.getRemoteVersion();
		FileNode local = new FileNode(remote.isDirectory());
		local.setId(remote.getTwId());
		local.setName(remote.getName());
		local.setParentId(remote.getParentTwId());
		local.setCheckoutRevision(remote.getRevision());
		local.setChecksum(remote.getChecksum());
		item.setLocalVersion(local);
		item.setRemoteVersion(null);
		if (getRegistry() != null) {
			getRegistry().addFile(local);
		}
		finish(item);
	}
}
