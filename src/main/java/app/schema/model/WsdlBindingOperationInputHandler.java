package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler for binding-operation inputs whose applyContent reads nothing, leaving all work to the
 * inherited populate.
 */
public class WsdlBindingOperationInputHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
	}
}
