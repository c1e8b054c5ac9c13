/*
 * Populates a property model element: after the base population, populate applies the element and
 * type attributes through applyReferenceAttribute, while applyContent reads nothing.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

public class BpwsPropertyHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
	}

	@Override
	public void populate(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		super.populate(element, modelElement, loader);
		// The element reference is applied before the type reference; each uses the attribute name
		// as the model name.
		applyReferenceAttribute(element, modelElement, loader, "element", "element");
		applyReferenceAttribute(element, modelElement, loader, "type", "type");
	}
}
