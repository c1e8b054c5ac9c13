/*
 * Imports a BPMN message in two phases. buildElement creates a BPMessage element from the id,
 * stereotype and name, and onAttach later resolves the itemRef attribute to an item definition.
 * onAttach reads the model that buildElement set, so buildElement must run first.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ItemDefinition;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;

public class MessageConverter extends AbstractModelBuilder {

	@Override
	protected ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		XmlElement xml = getNode();
		String elementId = getElementName();
		String stereotypeName = getElementType();
		String name = xml.getAttribute(attributeNames.name, (String) null);

		// Create the message
		Message2 message = (Message2) importer.getOrCreateElement(
				elementId, "BPMessage", name, parentElement, parentProperty,
				stereotypeName);
		importer.setElementName(elementId, message, name);
		setModel(message);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);

		// Initialize some attributes during the attach phase
		XmlElement xml = getNode();
		Message2 message = (Message2) getModel();
		
		// itemRef attribute
		String itemRef = xml.getAttribute(attributeNames.itemRef, (String) null);
		if (itemRef != null) {
			// An unknown id, or an element that is not an ItemDefinition, leaves the message's
			// item definition unchanged.
			ModelElement3 itemElement = importer.findModelElement(itemRef);
			if (itemElement instanceof ItemDefinition) {
				message.setItemDefinition((ItemDefinition) itemElement);
			}
		}
	}
}
