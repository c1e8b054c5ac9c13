package app.schema.model;

import app.model.ModelObject;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler for an operation inside a binding; sets nothing itself.
 */
public class WsdlBindingOperationHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelObject modelElement, DocumentModelLoader loader)
	{
	}
}
