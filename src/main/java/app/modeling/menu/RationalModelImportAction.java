package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportRationalModelAction2;

/**
 * Action to import Rational model
 */
public class RationalModelImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public RationalModelImportAction()
	{
		// Wraps the second Rational model import action in GuardedAction's handling.
		super(new ImportRationalModelAction2());
	}
}
