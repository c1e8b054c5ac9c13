/*
 * Imports a resource as a BPResource model element named from its name attribute. It then imports
 * the resource's resourceParameter children into the resource's parameters property.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Resource;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

public class ResourceConverter2 extends AbstractModelBuilder {

	@Override
	protected final ElementFilter[] getDescriptors() {
		// Declares resourceParameter as the child element this builder handles.
		return new ElementFilter[] { 
				new ElementFilter(elementNames.resourceParameter)
			};
	}

	@Override
	protected final void buildElement(
			BpmnImporter importer, AbstractModelBuilder parent,
			ModelElement3 parentElement, ModelProperty parentProperty) {
		XmlElement xml = getNode();
		String elementId = getElementName();
		String stereotypeName = getElementType();
		String resourceId = xml.getAttribute(attributeNames.name, (String) null);

		// Create the Resource ModelElement3
		Resource resource = (Resource) importer.getOrCreateElement(
				elementId, "BPResource", resourceId, null, parentProperty, stereotypeName);
		importer.setElementName(elementId, resource, resourceId);
		setModel(resource);

		// Handle resource parameters as children
		ModelProperty param = resource.getModelPropertyByName("parameters");
		// Parameters are imported here only when the resource exposes a parameters property that
		// is a ChildFilter; otherwise this step is skipped.
		if (param instanceof ChildFilter) {
			importer.createChildElements(
					new ElementFilter(elementNames.resourceParameter),
					xml, this, null, (ChildFilter) param);
		}
	}
}
