/*
 * Imports a business rule task: TaskConverter first builds the shared task model, then a
 * BPBusinessRuleTask element is attached under its taskType property, and that element's
 * implementation property is filled from the XML implementation attribute.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.BusinessRuleTask;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Task;
import app.xml.XmlElement;

public class BusinessRuleTaskConverter extends TaskConverter {

	public BusinessRuleTaskConverter() {
	}

	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		// This call must come first, because it sets the Task model that getModel() returns below.
		super.buildElement(importer, parent, modelParent, modelProperty);
		XmlElement node = getNode();
		ModelElement3 businessruleTask = createModelElement((Task) getModel(), "taskType",
				"BPBusinessRuleTask", importer, node, this);
		// The cast requires createModelElement to return a BusinessRuleTask for
		// "BPBusinessRuleTask".
		convertImplementation(node, (BusinessRuleTask) businessruleTask, "implementation", importer, this);
	}

}
