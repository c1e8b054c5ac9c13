package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger use case scheduling
 */
public class UseCaseSchedulingAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public UseCaseSchedulingAction()
	{
		super(new app.imports.UseCaseSchedulingAction());
	}
}
