package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger storyboard creation
 */
public class StoryboardAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public StoryboardAction()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.StoryboardAction());
	}
}
