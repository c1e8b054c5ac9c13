package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ExportAlvoTorAction;

/**
 * Action for exporting AlvoTor model
 */
public class AlvoTorModelExport extends GuardedAction
{
	/**
	 * Constructor
	 */
	public AlvoTorModelExport()
	{
		// Wraps the AlvoTor export action so it runs through GuardedAction.
		super(new ExportAlvoTorAction());
	}
}
