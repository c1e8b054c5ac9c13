/*
 * Removes the 'M' action from the item's local node, without finishing the item.
 */
package app.teamwork3;

import app.bug.TreeItem;

public class FlagMarkHandler extends FileSyncHandler
{
	public void process( TreeItem item)
	{
		item.getLocalVersion().removeAction( 'M' );
	}
}
