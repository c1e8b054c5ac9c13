package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportRoseAction2;

/**
 * Action to trigger Rational Rose project import
 */
public class RoseProjectImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public RoseProjectImportAction()
	{
		// Wraps the second Rose import action in GuardedAction's handling.
		super(new ImportRoseAction2());
	}
}
