package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ConfigureTaggedValuesAction;

/**
 * Action to configure default tagged values
 */
public class DefaultTaggedValuesAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public DefaultTaggedValuesAction()
	{
		// The default tagged values item delegates to the tagged values configuration action.
		super(new ConfigureTaggedValuesAction());
	}
}
