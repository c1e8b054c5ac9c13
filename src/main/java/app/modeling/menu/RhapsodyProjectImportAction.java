package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportRhapsodyAction2;

/**
 * Action to trigger Rational Rhapsody project import
 */
public class RhapsodyProjectImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public RhapsodyProjectImportAction()
	{
		// Wraps the second Rhapsody import action in GuardedAction's handling.
		super(new ImportRhapsodyAction2());
	}
}
