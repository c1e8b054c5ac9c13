package app.schema.model;

import app.model.ModelObject;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler for a port-type output.
 */
public class WsdlOutputHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelObject modelElement, DocumentModelLoader loader)
	{
	}

	@Override
	public void populate(XmlElement element, ModelObject modelElement, DocumentModelLoader loader)
	{
		super.populate(element, modelElement, loader);
		// The message reference is applied after the base populate.
		super.applyMessage(element, modelElement, loader);
	}
}
