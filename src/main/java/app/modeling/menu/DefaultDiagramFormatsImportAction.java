package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportDiagramElementFormatAction;

/**
 * Action to trigger import of default diagram formats
 */
public class DefaultDiagramFormatsImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public DefaultDiagramFormatsImportAction()
	{
		// The diagram formats import delegates to the diagram element format import action.
		super(new ImportDiagramElementFormatAction());
	}
}
