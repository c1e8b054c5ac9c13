/*
 * Gives the local node an 'R' action, adding it only when absent so it is never duplicated, then
 * finishes the item.
 */
package app.teamwork3;

import app.bug.FileAction;
import app.bug.FileNode;
import app.bug.TreeItem;

public class RequireReadHandler extends FileSyncHandler {
	
	public void process( TreeItem item ){
		FileNode node = item.getLocalVersion();
		if( !node.hasAction('R')) {
			node.addAction( new FileAction('R')  );
		}
        super.finish(item);
	}
}
