package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger the saved password management
 */
public class SavedPasswordsAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public SavedPasswordsAction()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.SavedPasswordsAction());
	}
}
