package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ExportXpdlAction;

/**
 * Action to export XPDL file
 */
public class XpdlExport extends GuardedAction
{
	/**
	 * Constructor
	 */
	public XpdlExport()
	{
		// Wraps the XPDL export action so it runs through GuardedAction.
		super(new ExportXpdlAction());
	}
}
