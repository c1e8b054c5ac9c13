package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger reverse DDL
 */
public class ReverseDdlAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ReverseDdlAction()
	{
		// Fully qualified because the wrapped action shares this class's simple name.
		super(new app.imports.ReverseDdlAction());
	}
}
