package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ActiveDiagramToExcelAction;

/**
 * Action to export Excel active UML diagram
 */
public class ExcelActiveDiagramExport extends GuardedAction
{
	/**
	 * Constructor
	 */
	public ExcelActiveDiagramExport()
	{
		// Wraps the action that exports the active diagram to Excel.
		super(new ActiveDiagramToExcelAction());
	}
}
