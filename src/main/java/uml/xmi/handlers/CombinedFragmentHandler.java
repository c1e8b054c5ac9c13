/*
 * Imports a combined fragment. Elements without an interactionoperator attribute are rejected in
 * accepts. onPrepare maps the operator name to an InteractionOperator and reports unknown names
 * instead of failing.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.CombinedFragment;
import app.uml.InteractionOperator;
import app.xml.XmlElement;

/**
 * Imports a Combined Fragment. 
 */
public class CombinedFragmentHandler extends BaseElementHandler
{
	public CombinedFragmentHandler()
	{
		super("CombinedFragment");
	}

	 
	@Override
	protected boolean accepts(XmlElement dom, ElementLoader originalHandler, VisualUmlImporter importer)
	{
		String operator = readString(dom, "interactionoperator", (String)null);
		// The rejection happens before the base accepts runs, so the base never sees such an
		// element.
		if (operator == null)
			return false;
		
		return super.accepts(dom, originalHandler, importer);
	}
	 

	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return new String[][] { {
				"diagrams", "diagram"} };
	}

	@Override
	protected void onPrepare(VisualUmlImporter importer, ElementLoader originalHandler)
	{
		super.onPrepare(importer, originalHandler);
		XmlElement dom = getXmlNode();
		CombinedFragment ae = (CombinedFragment)getFigure();
		String value = readString(dom, "interactionoperator", (String)null);
		// When fromName returns null, the fragment keeps its current operator and an error naming
		// the bad value is reported.
		InteractionOperator ik = InteractionOperator.fromName(value);
		if (ik == null)
			importer.reportElementError(ae, " have unknown interaction operator: " + value, dom);
		else
			ae.setInteractionOperator( ik);
	}
	
	 


}
