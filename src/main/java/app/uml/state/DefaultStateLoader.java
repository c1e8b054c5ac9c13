package app.uml.state;

import app.uml.activity.StateNodeHandler;

/**
 * Default state node handler - same as the activity state node handler.
 */
public class DefaultStateLoader extends StateNodeHandler
{
	/**
	 * Adds nothing to the activity state handler.
	 */
	public DefaultStateLoader()
	{
	}
}
