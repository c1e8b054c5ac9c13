package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportXmiAction;

/**
 * Action to trigger XMI import
 */
public class XmiImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public XmiImportAction()
	{
		// Wraps the XMI import so it runs through GuardedAction.
		super(new ImportXmiAction());
	}
}
