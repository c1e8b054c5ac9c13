/*
 * Imports a receive task on top of the common task. buildElement adds a BPReceiveTask type along
 * with its implementation and instantiate flag. onAttach then resolves the messageRef and
 * operationRef attributes through the importer.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Operation;
import app.model.ReceiveTask;
import app.model.Task;
import app.model.OtherElement;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;

public class ReceiveTaskConverter extends TaskConverter {
	
	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		super.buildElement(importer, parent, parentElement, parentProperty);
		XmlElement xml = getNode();

		// Create the ReceiveTask
		ReceiveTask task = (ReceiveTask) createModelElement((Task) getModel(), "taskType",
				"BPReceiveTask", importer, xml, this);

		// instantiate defaults to false when the attribute is absent.
		convertImplementation(xml, task, "implementation", importer, this);
		task.setInstantiate(xml.getBooleanAttribute(attributeNames.instantiate, false));
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);

		// Initialize some attributes during the attach phase
		XmlElement xml = getNode();
		// Assumes the task's type is the ReceiveTask created in buildElement; any other task type
		// makes this cast fail.
		ReceiveTask receive = (ReceiveTask) ((Task) getModel()).getTaskType();
		
		// messageRef attribute
		String messageRef = xml.getAttribute(attributeNames.messageRef, (String) null);
		if (messageRef != null) {
			// Only a resolved Message2 is set; an unknown id leaves the message unchanged.
			ModelElement3 message = importer.findModelElement(messageRef);
			if (message instanceof Message2) {
				receive.setMessage((Message2) message);
			}
		}
		
		// operationRef attribute
		String operationRef = xml.getAttribute(attributeNames.operationRef, (String) null);
		if (operationRef != null) {
			ModelElement3 operation = importer.findModelElement(operationRef);
			// Both Operation and OtherElement are accepted. Other types and unknown ids leave the
			// operation unset.
			if (operation instanceof Operation || operation instanceof OtherElement) {
				receive.setOperation(operation);
			}
		}
	}

}
