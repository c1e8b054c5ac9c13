package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Populates a union model element: after the base population, populate passes memberTypes to
 * applyModelElements with a single space as separator; applyContent reads nothing.
 */
public class UnionHandler extends SchemaComponentHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
	}

	@Override
	public void populate(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		super.populate(element, modelElement, loader);
		applyModelElements(element, modelElement, loader, "memberTypes", "memberTypes", " ");
	}
}
