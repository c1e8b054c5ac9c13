package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler whose applyContent applies fixed as a boolean and value through XsdValueFormatter, where
 * "collapse" gives code 3.
 */
public class WhiteSpaceHandler extends SchemaComponentHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		applyBooleanAttribute(element, modelElement, loader, "fixed", "fixed");
		applyIndexedAttribute(element, modelElement, loader, "value", "value", new XsdValueFormatter());
	}
}
