package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger code reversal
 */
public class ReverseCodeAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ReverseCodeAction()
	{
		super(new app.imports.ReverseCodeAction());
	}
}
