package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger visual diff UI
 */
public class VisualDiffAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public VisualDiffAction2()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.VisualDiffAction2());
	}
}
