package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ManageNumberingAction;

/**
 * Action to launch numbering dialog
 */
public class NumberingAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public NumberingAction()
	{
		// Wraps the numbering dialog action so it runs through GuardedAction.
		super(new ManageNumberingAction());
	}
}
