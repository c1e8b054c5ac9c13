package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger project publishing
 */
public class ProjectPublisherAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ProjectPublisherAction2()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.ProjectPublisherAction2());
	}
}
