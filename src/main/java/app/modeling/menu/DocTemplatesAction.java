package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ManageDocTemplatesAction2;

/**
 * Action to trigger manage model doc templates dialog
 */
public class DocTemplatesAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public DocTemplatesAction() 
	{
		// Wraps the second doc templates action in GuardedAction's handling.
		super(new ManageDocTemplatesAction2());
	}
}
