package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportVisioAction2;

/**
 * Action to import Visio xml file
 */
public class VisioImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public VisioImportAction()
	{
		// Wraps the second Visio import action in GuardedAction's handling.
		super(new ImportVisioAction2());
	}
}
