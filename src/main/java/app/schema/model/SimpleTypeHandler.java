package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

/**
 * Populates a simple-type model element: after the base population, populate applies the final
 * attribute as a list split on a single space; applyContent reads nothing.
 */
public class SimpleTypeHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
	}

	@Override
	public void populate(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		super.populate(element, modelElement, loader);
		applyListAttribute(element, modelElement, loader, "final", "final", " ");
	}
}
