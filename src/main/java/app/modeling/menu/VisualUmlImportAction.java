package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportVisualUmlAction;

/**
 * Action to trigger Visual UML import
 */
public class VisualUmlImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public VisualUmlImportAction()
	{
		// Wraps the Visual UML import so it runs through GuardedAction.
		super(new ImportVisualUmlAction());
	}
}
