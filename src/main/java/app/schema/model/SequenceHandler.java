package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Handler whose applyContent applies maxOccurs and then minOccurs as integer attributes, each
 * under its own name.
 */
public class SequenceHandler extends SchemaComponentHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		applyIntAttribute(element, modelElement, loader, "maxOccurs", "maxOccurs");
		applyIntAttribute(element, modelElement, loader, "minOccurs", "minOccurs");
	}
}
