package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ConfigureUserStoryTaggedValuesAction2;

/**
 * Action to configure user story tagged values
 */
public class UserStoryTaggedValuesAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public UserStoryTaggedValuesAction()
	{
		// Wraps the second user story tagged values action in GuardedAction's handling.
		super(new ConfigureUserStoryTaggedValuesAction2());
	}
}
