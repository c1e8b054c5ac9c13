package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportAlvoTorAction;

/**
 * Action to import AlvoTor xml
 */
public class AlvoTorImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public AlvoTorImportAction()
	{
		// Wraps the AlvoTor XML import action so it runs through GuardedAction.
		super(new ImportAlvoTorAction());
	}
}
