package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ExportExcelAction2;

/**
 * Action to trigger Excel export action
 */
public class ExcelExport extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ExcelExport()
	{
		// Wraps the second Excel export action in GuardedAction's handling.
		super(new ExportExcelAction2());
	}
}
