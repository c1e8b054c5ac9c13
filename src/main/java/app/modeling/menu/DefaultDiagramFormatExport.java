package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.DefaultElementFormatAction;

/**
 * Action to export default diagram format
 */
public class DefaultDiagramFormatExport extends GuardedAction
{
	/**
	 * Constructor
	 */
	public DefaultDiagramFormatExport()
	{
		// The diagram format export delegates to the default element format action.
		super(new DefaultElementFormatAction());
	}
}
