package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ManageLockedElementsAction;

/**
 * Action to trigger locked elements management dialog.
 */
public class LockedElementsAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public LockedElementsAction()
	{
		// Wraps the locked elements dialog action so it runs through GuardedAction.
		super(new ManageLockedElementsAction());
	}
}
