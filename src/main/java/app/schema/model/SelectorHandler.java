package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler whose applyContent reads only the xpath attribute, as a string under the same name.
 */
public class SelectorHandler extends SchemaComponentHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		applyStringAttribute(element, modelElement, loader, "xpath", "xpath");
	}
}
