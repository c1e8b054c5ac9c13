package app.schema.model;

import app.model.ModelObject;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler for a port-type operation; sets nothing itself.
 */
public class WsdlOperationHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelObject modelElement, DocumentModelLoader loader)
	{
	}
}
