package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ConfigureRoundTripAction2;

/**
 * Action for configuring round-trip engineering
 */
public class RoundTripAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public RoundTripAction()
	{
		// Wraps the second round-trip configuration action in GuardedAction's handling.
		super(new ConfigureRoundTripAction2());
	}
}
