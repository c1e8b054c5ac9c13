/*
 * Imports a control flow, or an object flow when the type attribute is "Object". finish connects
 * the source from the startsin child and the target from the endsin child. It then reports and
 * deletes the flow if either end is still missing.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.xml.XmlElement;

/**
 * Imports a control or object flow. 
 */
public class ControlFlowHandler extends BaseElementHandler
{
	public ControlFlowHandler()
	{
		super("ControlFlow");
	}

	 
	@Override
	protected boolean accepts(XmlElement dom, ElementLoader originalHandler, VisualUmlImporter importer)
	{
		// The match is exact and case-sensitive, and it is null-safe because the constant is on
		// the left.
		if ("Object".equals(readString(dom, "type", (String)null)))
			setTypeName("ObjectFlow");
			
		return super.accepts(dom, originalHandler, importer);
	}
	 

	@Override
	protected String[][] getChildSpecs(XmlElement dom, VisualUmlImporter importer)
	{
		return new String[][] { {
				"diagrams", "diagram"} };
	}
 
	@Override
	public void finish(VisualUmlImporter importer)
	{
		super.finish(importer); 
		
		if (getFigure() == null || getFigure().isDeleted())
			return;
		
		XmlElement dom = getXmlNode();
		Relationship2 rel = (Relationship2)getFigure();
		XmlElement n;
		n = findChild(dom, "startsin", true);
		if (n != null)
		{
			// An end that resolves to something other than a Classifier is ignored, and that end
			// stays unset.
			ModelElement3 me = resolveFigure(n, importer);
			if (me != null && (me instanceof Classifier))
				rel.setSource((Classifier)me);
		}
		
		n = findChild(dom, "endsin", true);
		if (n != null)
		{
			ModelElement3 me = resolveFigure(n, importer);
			if (me != null && (me instanceof Classifier))
				rel.setTarget((Classifier)me);
		}
		 
		// The check runs only after both ends were tried; an incomplete flow is reported and
		// deleted rather than left with an open end.
		if ((rel.getFromModelElement() == null) || (rel.getToModelElement() == null))
		{
			importer.reportElementError(rel, null, dom);
			rel.delete(null);
		} 
	}


}
