package app.teamwork3;

import app.bug.FileNode;
import app.bug.TreeItem;

/**
 * Detaches the local file node from the tree item and from its parent.
 */
public class DetachHandler extends FileSyncHandler
{
	/**
	 * Needs a local version; the node is read before the item's reference is cleared.
	 */
	public void process( TreeItem item ) 
	{
		FileNode local = item.getLocalVersion();
		item.setLocalVersion( null );
		FileSyncHandler.getRegistry().remove( local );
		local.setParent( null );
	}
}
