package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger scenario printing
 */
public class ScenarioListAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ScenarioListAction2()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.ScenarioListAction2());
	}
}
