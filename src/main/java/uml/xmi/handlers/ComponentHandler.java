/*
 * Imports a component, or an InstanceSpecification when the isinstance flag is true. For instances
 * only, finish resolves the type XML reference into the classifiers property, relative to the
 * instance's parent.
 */
package uml.xmi.handlers;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.model.InstanceSpecElement;
import app.model.ModelParent;
import app.xml.XmlElement;

/**
 * Imports a Component. 
 */
public class ComponentHandler extends BaseElementHandler
{
	public ComponentHandler()
	{
		super("Component");
	}

	 
	@Override
	protected boolean accepts(XmlElement dom, ElementLoader originalHandler, VisualUmlImporter importer)
	{
		// The type switch is made before the base accepts runs.
		boolean isOccurrence = readBoolean(dom, "isinstance", false);
		if (isOccurrence)
			setTypeName("InstanceSpecification");
			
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
		
		// Components that were not imported as instances have no type reference to resolve.
		if (getFigure() instanceof InstanceSpecElement)
		{
			InstanceSpecElement ae = (InstanceSpecElement)getFigure();
			ModelParent modelparent = ae.getParent();
			setReferenceProperty(ae, "classifiers", getXmlNode(), "type", modelparent);
		}
	}


}
