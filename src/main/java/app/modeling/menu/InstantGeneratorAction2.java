package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger Instant Generator
 */
public class InstantGeneratorAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public InstantGeneratorAction2()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.InstantGeneratorAction2());
	}
}
