package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ManageViewpointsAction;

/**
 * Action to trigger management viewpoints
 */
public class ViewpointsAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ViewpointsAction()
	{
		// Wraps the viewpoints management action so it runs through GuardedAction.
		super(new ManageViewpointsAction());
	}
}
