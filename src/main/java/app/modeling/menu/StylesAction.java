package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ManageStylesAction2;

/**
 * Action to manage UML styles
 */
public class StylesAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public StylesAction()
	{
		// Wraps the second styles action in GuardedAction's handling.
		super(new ManageStylesAction2());
	}
}
