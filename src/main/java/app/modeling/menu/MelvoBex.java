package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ExportXmiAction;

/**
 * Action to trigger XMI export
 */
public class MelvoBex extends GuardedAction
{
	/**
	 * Constructor
	 */
	public MelvoBex()
	{
		// Wraps the XMI export action so it runs through GuardedAction.
		super(new ExportXmiAction());
	}
}
