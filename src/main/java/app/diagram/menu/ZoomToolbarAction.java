/*
 * Toolbar action built as a GuardedAction around a new SyncAction.
 */
package app.diagram.menu;

import app.sync3.SyncAction;
import app.dalvatro.GuardedAction;

public class ZoomToolbarAction extends GuardedAction
{
    public ZoomToolbarAction()
	{
        super(new SyncAction());
    }
}
