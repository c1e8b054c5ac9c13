package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler for simple-content elements whose applyContent reads nothing, leaving all work to the
 * inherited populate.
 */
public class SimpleContentHandler extends SchemaComponentHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
	}
}
