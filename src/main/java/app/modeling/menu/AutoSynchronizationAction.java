/*
 * Passes a new AutoSynchronizationAction2 to GuardedAction; ModelingMenu adds this action first,
 * with no condition.
 */
package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.AutoSynchronizationAction2;

/**
 * Action to trigger auto synchronization
 */
public class AutoSynchronizationAction extends GuardedAction
{
	/**
	* Constructor
	*/
	public AutoSynchronizationAction()
	{
		super(new AutoSynchronizationAction2());
	}
}
