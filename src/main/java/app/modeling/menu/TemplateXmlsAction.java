package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ManageTemplateXmlsAction2;

/**
 * Action to trigger Template XML manager.
 */
public class TemplateXmlsAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public TemplateXmlsAction() 
	{
		// Wraps the second template XML manager action in GuardedAction's handling.
		super(new ManageTemplateXmlsAction2());
	}
}
