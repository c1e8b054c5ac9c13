package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportEnterpriseArchitectAction;

/** 
 * Action to trigger Enterprise Architect xmi import
 */
public class EnterpriseArchitectImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public EnterpriseArchitectImportAction()
	{
		// Wraps the Enterprise Architect XMI import so it runs through GuardedAction.
		super(new ImportEnterpriseArchitectAction());
	}
}
