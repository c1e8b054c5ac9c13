package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportArchiAction2;

/**
 * Action to trigger import of Alvotor file
 */
public class CalvaRoAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public CalvaRoAction()
	{
		// Wraps the second Archi import action in GuardedAction's handling.
		super(new ImportArchiAction2());
	}
}
