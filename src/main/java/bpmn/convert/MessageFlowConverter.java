/*
 * Imports a message flow. buildElement creates a BPMessageFlow element, and onAttach links its
 * source, target and message by looking up the referenced ids with the importer. The FlowEndpoints
 * getters read sourceRef and targetRef straight from the XML on each call, so they work before the
 * model exists and return null when the attribute is missing.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.Classifier;
import app.model.MessageFlow;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;

public class MessageFlowConverter extends AbstractModelBuilder implements FlowEndpoints {

	@Override
	protected ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	public String getSourceRef() {
		XmlElement xml = getNode();
		return xml.getAttribute(attributeNames.sourceRef, (String) null);
	}

	@Override
	public String getTargetRef() {
		XmlElement xml = getNode();
		return xml.getAttribute(attributeNames.targetRef, (String) null);
	}
	
	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		XmlElement xml = getNode();
		String elementId = getElementName();
		String stereotypeName = getElementType();
		String name = xml.getAttribute(attributeNames.name, (String) null);

		// Create the message flow
		MessageFlow flow = (MessageFlow)importer.getOrCreateElement(
				elementId, "BPMessageFlow", name, parentElement, parentProperty, stereotypeName);
		importer.setElementName(elementId, flow, name);
		setModel(flow);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);

		// Initialize some attributes during the attach phase
		XmlElement xml = getNode();

		// This cast relies on buildElement having stored a MessageFlow as the model.
		MessageFlow flow = (MessageFlow) getModel();
		String sourceRef = getSourceRef();
		if (sourceRef != null) {
			ModelElement3 source = importer.findModelElement(sourceRef);
			// An endpoint is set only when it resolves to a Classifier. An unknown id or any other
			// element type leaves that end as it was.
			if (source instanceof Classifier) { 
				flow.setSource((Classifier) source);
			}
		}
		String targetRef = getTargetRef();
		if (targetRef != null) {
			ModelElement3 target = importer.findModelElement(targetRef);
			if (target instanceof Classifier) { 
				flow.setTarget((Classifier) target);
			}
		}
		
		String messageRef = xml.getAttribute(attributeNames.messageRef, (String) null);
		if (messageRef != null) {
			ModelElement3 message = importer.findModelElement(messageRef);
			// The same rule holds for the message: only a resolved Message2 is assigned.
			if (message instanceof Message2) {
				flow.setMessage((Message2) message);
			}
		}
	}
}
