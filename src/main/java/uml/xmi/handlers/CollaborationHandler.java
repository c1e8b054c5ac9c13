/*
 * Imports a collaboration, or a CollaborationOccurrence when the isoccurrence flag is true. For
 * occurrences only, finish resolves the occurrenceof XML reference into the type property,
 * relative to the occurrence's parent.
 */
package uml.xmi.handlers;

import app.model.keys.VisualUmlImporter;
import app.diagram.load.ElementLoader;
import app.model.CollaborationOccurrence;
import app.model.ModelParent;
import app.xml.XmlElement;

/**
 * Imports a Collaboration. 
 */
public class CollaborationHandler extends BaseElementHandler
{

	public CollaborationHandler()
	{
		super("Collaboration2");
	}

	 
	@Override
	protected boolean accepts(XmlElement dom, ElementLoader originalHandler, VisualUmlImporter importer)
	{
		// The type name is switched before delegating to the base accepts; otherwise the default
		// "Collaboration2" type is kept.
		boolean isOccurrence = readBoolean(dom, "isoccurrence", false);
		if (isOccurrence)
			setTypeName("CollaborationOccurrence");
			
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

		// A plain collaboration has no occurrenceof reference to resolve.
		if (getFigure() instanceof CollaborationOccurrence)
		{
			CollaborationOccurrence ae = (CollaborationOccurrence)getFigure();
			ModelParent modelparent = ae.getParent();
			setReferenceProperty(ae, "type", getXmlNode(), "occurrenceof", modelparent);
		}
	}


}
