/*
 * Ignores every tree item, neither changing it nor finishing it.
 */
package app.teamwork3;

import app.bug.TreeItem;

class EmptyHandler extends FileSyncHandler
{
	public void process( TreeItem item )
	{
		return;
	}
}
