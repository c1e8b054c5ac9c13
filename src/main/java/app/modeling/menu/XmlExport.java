package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ExportXmlAction;

/**
 * Action to trigger XML export
 */
public class XmlExport extends GuardedAction
{
	/**
	 * Constructor
	 */
	public XmlExport()
	{
		// Wraps the XML export action so it runs through GuardedAction.
		super(new ExportXmlAction());
	}
}
