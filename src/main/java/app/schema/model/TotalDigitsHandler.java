package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler whose applyContent applies fixed as a boolean and value as an integer, each under its
 * own name.
 */
public class TotalDigitsHandler extends SchemaComponentHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		applyBooleanAttribute(element, modelElement, loader, "fixed", "fixed");
		applyIntAttribute(element, modelElement, loader, "value", "value");
	}
}
