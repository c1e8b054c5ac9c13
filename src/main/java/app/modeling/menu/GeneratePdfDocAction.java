package app.modeling.menu;

import app.dalvatro.GuardedAction;

/** Action to trigger generate PDF documentation
 */
public class GeneratePdfDocAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public GeneratePdfDocAction()
	{
		super(new app.imports.GeneratePdfDocAction());
	}
}
