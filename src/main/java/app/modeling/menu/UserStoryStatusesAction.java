package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ManageUserStoryStatusesAction;

/**
 * Action for managing user story statuses
 */
public class UserStoryStatusesAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public UserStoryStatusesAction()
	{
		// Wraps the user story statuses dialog action so it runs through GuardedAction.
		super(new ManageUserStoryStatusesAction());
	}
}
