/*
 * Imports a service task. It extends the TaskConverter result with a BPServiceTask under taskType
 * and converts its implementation attribute, and onAttach then resolves operationRef through the
 * importer.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Operation;
import app.model.OtherElement;
import app.model.ServiceTask2;
import app.model.Task;
import app.xml.XmlElement;

public class ServiceTaskConverter extends TaskConverter {

	public ServiceTaskConverter() {
	}

	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		super.buildElement(importer, parent, modelParent, modelProperty);
		XmlElement node = getNode();
		ModelElement3 serviceTask = createModelElement((Task) getModel(), "taskType", "BPServiceTask", importer, node,
				this);
		convertImplementation(node, (ServiceTask2) serviceTask, "implementation", importer, this);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		XmlElement node = getNode();
		// Relies on buildElement having set a Task whose taskType is a ServiceTask2.
		ServiceTask2 serviceTask = (ServiceTask2) ((Task) getModel()).getTaskType();

		String identifier = node.getAttribute("operationRef", null);
		if (identifier != null) {
			ModelElement3 myImport = importer.findModelElement(identifier);
			// Only an Operation or an OtherElement is accepted; an id that resolves to nothing, or
			// to another type, leaves the operation unset.
			if (myImport instanceof Operation || myImport instanceof OtherElement)
				serviceTask.setOperation(myImport);
		}
	}
}
