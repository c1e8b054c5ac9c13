package app.modeling.menu;

import app.dalvatro.GuardedAction;

/**
 * Action to trigger HTML documentation generation
 */
public class GenerateHtmlDocAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public GenerateHtmlDocAction()
	{
		super(new app.imports.GenerateHtmlDocAction());
	}
}
