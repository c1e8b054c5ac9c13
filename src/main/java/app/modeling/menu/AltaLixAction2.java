package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger shape editor
 */
public class AltaLixAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public AltaLixAction2()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.AltaLixAction2());
	}
}
