package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger requirement list printing
 */
public class RequirementListAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public RequirementListAction()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.RequirementListAction());
	}
}
