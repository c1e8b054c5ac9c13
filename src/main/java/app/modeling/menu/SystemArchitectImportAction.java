package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportSystemArchitectAction2;

/**
 * Action to import System Architect xml file
 */
public class SystemArchitectImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public SystemArchitectImportAction()
	{
		// Wraps the second System Architect import action in GuardedAction's handling.
		super(new ImportSystemArchitectAction2());
	}
}
