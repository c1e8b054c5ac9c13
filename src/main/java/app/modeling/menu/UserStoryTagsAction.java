package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ManageUserStoryTagsAction2;

/**
 * Action to trigger user story tags management dialog
 */
public class UserStoryTagsAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public UserStoryTagsAction() 
	{
		// Wraps the second user story tags action in GuardedAction's handling.
		super(new ManageUserStoryTagsAction2());
	}
}
