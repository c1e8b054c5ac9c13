package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger element style dialog
 */
public class StyleAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public StyleAction2()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.StyleAction2());
	}
}
