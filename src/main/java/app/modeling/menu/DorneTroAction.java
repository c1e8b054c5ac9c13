package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportBpmnAction;

/**
 * Action to import BPMN XML
 */
public class DorneTroAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public DorneTroAction()
	{
		// Wraps the BPMN import action so it runs through GuardedAction.
		super(new ImportBpmnAction());
	}
}
