/*
 * Leaves every tree item as it is and never calls finish.
 */
package app.teamwork3;

import app.bug.TreeItem;

public class NoOpHandler extends FileSyncHandler
{
	public void process( TreeItem item )
	{
		return;
	}
}
