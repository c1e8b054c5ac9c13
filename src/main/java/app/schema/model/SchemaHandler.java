/*
 * Populates a schema model element in two stages. applyContent maps the two form-default
 * attributes through FormDefaultMapping and copies targetNamespace, version and xml:lang as
 * strings. populate then adds blockDefault and finalDefault as space-separated lists after the
 * base population.
 */
package app.schema.model;

import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

public class SchemaHandler extends SchemaComponentHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		// FormDefaultMapping ignores case, so attributeFormDefault="Qualified" yields code 1; an
		// unknown word gets null from codeOf.
		applyIndexedAttribute(element, modelElement, loader, "attributeFormDefault", "attributeFormDefault", new FormDefaultMapping());
		applyIndexedAttribute(element, modelElement, loader, "elementFormDefault", "elementFormDefault", new FormDefaultMapping());
		applyStringAttribute(element, modelElement, loader, "targetNamespace", "targetNamespace");
		applyStringAttribute(element, modelElement, loader, "version", "version");
		// The XML attribute xml:lang is stored under the model name xmlLang, the only name here
		// that differs.
		applyStringAttribute(element, modelElement, loader, "xml:lang", "xmlLang");
	}

	@Override
	public void populate(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		super.populate(element, modelElement, loader);
		applyListAttribute(element, modelElement, loader, "blockDefault", "blockDefault", " ");
		applyListAttribute(element, modelElement, loader, "finalDefault", "finalDefault", " ");
	}
}
