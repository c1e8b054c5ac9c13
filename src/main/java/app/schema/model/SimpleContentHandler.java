package app.schema.model;

import app.model.ModelObject;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler for simple content; it sets no attributes of its own.
 */
public class SimpleContentHandler extends SchemaComponentHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelObject modelElement, DocumentModelLoader loader)
	{
	}
}
