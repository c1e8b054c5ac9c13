/*
 * Populates a property-alias model element. applyContent reads nothing; populate runs the base
 * population first and then applies the propertyName, messageType, part, element and type
 * attributes through applyReferenceAttribute and query through applyStringAttribute.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

public class BpwsPropertyAliasHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
	}

	@Override
	public void populate(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		super.populate(element, modelElement, loader);
		// Each call passes the XML attribute name and the model name as the same string, so the
		// attribute names here must match the model's feature names.
		applyReferenceAttribute(element, modelElement, loader, "propertyName", "propertyName");
		applyReferenceAttribute(element, modelElement, loader, "messageType", "messageType");
		applyReferenceAttribute(element, modelElement, loader, "part", "part");
		applyReferenceAttribute(element, modelElement, loader, "element", "element");
		applyReferenceAttribute(element, modelElement, loader, "type", "type");
		applyStringAttribute(element, modelElement, loader, "query", "query");
	}
}
