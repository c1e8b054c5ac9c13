/*
 * Copies the remote revision into the local node as its checkout revision, marks the node with a
 * 'C' action, drops the remote version and finishes the item.
 */
package app.teamwork3;

import app.bug.FileAction;
import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.TreeItem;

class CommitHandler extends FileSyncHandler
{
	public void process( TreeItem item )
	{		
		FileNode local = item.getLocalVersion();
		FileRecord remote = item.getRemoteVersion();
		
		// The remote record is already held in a local variable, so clearing it here does not lose
		// it.
		item.setRemoteVersion( null );
		local.setCheckoutRevision( remote.getRevision());
		local.setAction( new FileAction('C') );
		
        super.finish(item);
	}
}
