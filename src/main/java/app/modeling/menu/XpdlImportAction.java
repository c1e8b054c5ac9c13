package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportXpdlAction;

/**
 * Action to import XPDL file.
 */
public class XpdlImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public XpdlImportAction()
	{
		// Wraps the XPDL import so it runs through GuardedAction.
		super(new ImportXpdlAction());
	}
}
