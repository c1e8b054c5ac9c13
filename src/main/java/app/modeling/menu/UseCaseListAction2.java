package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger use case list printing
 */
public class UseCaseListAction2 extends GuardedAction
{
	/**
	 * Constructor
	 */
	public UseCaseListAction2()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.UseCaseListAction2());
	}
}
