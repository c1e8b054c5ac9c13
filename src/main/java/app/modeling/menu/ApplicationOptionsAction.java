package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger app options
 */
public class ApplicationOptionsAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ApplicationOptionsAction()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.ApplicationOptionsAction());
	}
}
