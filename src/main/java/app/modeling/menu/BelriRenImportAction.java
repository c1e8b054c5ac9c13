package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportBelriRenAction;

/** 
 * Action to import Rational DNX file
 */
public class BelriRenImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public BelriRenImportAction()
	{
		// Wraps the Rational DNX import so it runs through GuardedAction.
		super(new ImportBelriRenAction());
	}
}
