/*
 * Sets the definitions model's target namespace from the element's targetNamespace attribute, or
 * null when that attribute is absent.
 */
package app.schema.model;

import app.model.DefinitionsModel;
import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

public class WsdlDefinitionsHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		// The model element must be a DefinitionsModel; any other type makes this cast throw
		// ClassCastException.
		DefinitionsModel definitions = (DefinitionsModel) modelElement;
		definitions.setTargetNamespace(element.getAttributeOrDefault("targetNamespace", (String) null));
	}
}
