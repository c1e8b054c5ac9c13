/*
 * Imports an operation and picks its model type from the diagram extension data. It uses
 * WSDLOperation when the extension names that type and BPELOperation otherwise. onAttach then
 * resolves the in-message, out-message and error references, but only when the created model is an
 * Operation. Each reference must resolve to a Message2 to be set.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Operation;
import app.xml.XmlElement;
import app.diagram.props.DiagramExtensionCodec;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

public class OperationConverter extends AbstractModelBuilder {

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

		// Create the operation
		String modelName = "BPELOperation";
		String diagramType = DiagramExtensionCodec.getModelType(xml, this);
		if ("WSDLOperation".equals(diagramType)) {
			modelName = "WSDLOperation";
		} 
		ModelElement3 operation = importer.getOrCreateElement(
				elementId, modelName, name, parentElement, parentProperty, stereotypeName);
		importer.setElementName(elementId, operation, name);
		setModel(operation);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);

		// Initialize some attributes during the attach phase
		if (getModel() instanceof Operation) {
			XmlElement xml = getNode();
			Operation operation = (Operation) getModel();
			// inMessageRef attribute
			String msgRef = readStringOrDefault(xml, elementNames.inMessageRef, null);
			if (msgRef != null) {
				ModelElement3 message = importer.findModelElement(msgRef);
				if (message instanceof Message2) {
					operation.setInMessage((Message2) message);
				}
			}

			// outMessageRef attribute
			msgRef = readStringOrDefault(xml, elementNames.outMessageRef, null);
			if (msgRef != null) {
				ModelElement3 message = importer.findModelElement(msgRef);
				if (message instanceof Message2) {
					operation.setOutMessage((Message2) message);
				}
			}

			// errorRef attribute
			msgRef = readStringOrDefault(xml, elementNames.errorRef, null);
			if (msgRef != null) {
				ModelElement3 message = importer.findModelElement(msgRef);
				if (message instanceof Message2) {
					operation.setErrorRef((Message2) message);
				}
			}
		}
	}

}
