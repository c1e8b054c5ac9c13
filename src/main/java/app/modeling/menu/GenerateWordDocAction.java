package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger generate word doc action
 */
public class GenerateWordDocAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public GenerateWordDocAction()
	{
		super(new app.imports.GenerateWordDocAction());
	}
}
