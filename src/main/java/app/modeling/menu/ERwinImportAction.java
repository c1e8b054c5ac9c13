package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportErwinAction;

/** 
 * Action to import ERwin  file
 */
public class ERwinImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ERwinImportAction()
	{
		// Wraps the import action so it runs through GuardedAction.
		super(new ImportErwinAction());
	}
}
