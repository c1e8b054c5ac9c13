/*
 * Populates a role model element: after the base population, populate applies portType through
 * applyReferenceAttribute; applyContent reads nothing.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

public class BpwsRoleHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
	}

	@Override
	public void populate(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		super.populate(element, modelElement, loader);
		applyReferenceAttribute(element, modelElement, loader, "portType", "portType");
	}
}
