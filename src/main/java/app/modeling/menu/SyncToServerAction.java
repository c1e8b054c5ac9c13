package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger synchronization to server
 */
public class SyncToServerAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public SyncToServerAction()
	{
		super(new app.imports.SyncToServerAction());
	}
}
