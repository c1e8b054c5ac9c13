package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.ide.integration.IdeAction;

/**
 * Action configured with an IDE action
 */
public class ConfigurableAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ConfigurableAction(final IdeAction action)
	{
	    super(new app.imports.ConfigurableAction(action));
	}
}
