package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.GenerateRestApiAction2;

/**
 * Show UI for REST API generation
 */
public class RestApiAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public RestApiAction()
	{
		// Wraps the second REST API generation action in GuardedAction's handling.
		super(new GenerateRestApiAction2());
	}
}
