/*
 * Handler whose applyContent reads only the queryLanguage attribute, as a string under the same
 * name.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

public class BpwsQueryHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		applyStringAttribute(element, modelElement, loader, "queryLanguage", "queryLanguage");
	}
}
