/*
 * Removes the 'R' action from the local node, leaving the item unfinished.
 */
package app.teamwork3;

import app.bug.TreeItem;

public class ReadOnlyHandler extends FileSyncHandler {
	
	public void process(TreeItem item) {
	    item.getLocalVersion().removeAction( 'R' ); 
		
	}

}
