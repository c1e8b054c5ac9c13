package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to launch code generation
 */
public class GenerateCodeAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public GenerateCodeAction()
	{
		super(new app.imports.GenerateCodeAction());
	}
}
