package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportExcelAction2;

/**
 * Action to trigger Excel data import 
 */
public class ExcelImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ExcelImportAction()
	{
		// Wraps the second Excel import action in GuardedAction's handling.
		super(new ImportExcelAction2());
	}
}
