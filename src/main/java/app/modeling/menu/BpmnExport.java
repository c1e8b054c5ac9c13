package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ExportBpmnAction;

/**
 * Action to export BPMN model
 */
public class BpmnExport extends GuardedAction
{
	/**
	 * Constructor
	 */
	public BpmnExport()
	{
		// Wraps the BPMN export action so it runs through GuardedAction.
		super(new ExportBpmnAction());
	}
}
