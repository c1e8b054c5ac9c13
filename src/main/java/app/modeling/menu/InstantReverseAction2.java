package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger Instant Reverse.
 */
public class InstantReverseAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public InstantReverseAction2()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.InstantReverseAction2());
	}
}
