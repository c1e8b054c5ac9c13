package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger project look-up management    
 */
public class ProjectLookupsAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ProjectLookupsAction()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.ProjectLookupsAction());
	}
}
