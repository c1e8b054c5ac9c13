package app.schema.model;

import app.model.ModelObject;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler for a selector; copies only its xpath string.
 */
public class SelectorHandler extends SchemaComponentHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelObject modelElement, DocumentModelLoader loader)
	{
		applyStringAttribute(element, modelElement, loader, "xpath", "xpath");
	}
}
