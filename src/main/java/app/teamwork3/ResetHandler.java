/*
 * Resets the local node, renames it to the remote version's name and removes its 'R' action; it
 * does not finish the item.
 */
package app.teamwork3;

import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.TreeItem;

class ResetHandler extends FileSyncHandler
{
	public void process( TreeItem item  ) 
	{
		FileNode local = item.getLocalVersion();
		FileRecord remote = item.getRemoteVersion();
		String name = remote.getName();
		
		local.reset();
		local.setName( name );
		local.removeAction( 'R' );
	}
}
