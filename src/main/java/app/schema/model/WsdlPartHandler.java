/*
 * Populates a part model element: after the base population, populate calls the inherited
 * applyElement and then applyType, in that order; applyContent reads nothing.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

public class WsdlPartHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
	}

	@Override
	public void populate(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		super.populate(element, modelElement, loader);
		super.applyElement(element, modelElement, loader);
		super.applyType(element, modelElement, loader);
	}
}
