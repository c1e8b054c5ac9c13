/*
 * Handles imports: applyContent applies namespace as a string and registers the location attribute
 * with the loader, passing the model element as its ImportDefinition.
 */
package app.schema.model;

import app.model.ImportDefinition;
import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

public class WsdlImportHandler extends AbstractHandler
{
	@Override
	protected void applyContent(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
		super.applyStringAttribute(element, modelElement, loader, "namespace", "namespace");
		// The model element must be an ImportDefinition, or this cast throws ClassCastException.
		loader.addImport(element.getAttribute("location"), (ImportDefinition)modelElement);
	}

	/**
	 * Overridden to do nothing, so super.populate and its steps never run through this handler.
	 */
	@Override
	public void populate(XmlElement element, ModelElement3 modelElement, DocumentModelLoader loader)
	{
	}
}
