package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportXmlAction;

/**
 * Action to import XML file
 */
public class XmlImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public XmlImportAction()
	{
		// Wraps the XML import so it runs through GuardedAction.
		super(new ImportXmlAction());
	}
}
