/*
 * Imports a manual task. TaskConverter builds the common task first, then a BPManualTask element
 * is attached to it as its task type.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ManualTask;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Task;
import app.xml.XmlElement;

public class ManualTaskConverter extends TaskConverter {
	
	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		super.buildElement(importer, parent, parentElement, parentProperty);
		XmlElement xml = getNode();

		// getModel() must already hold the Task built by super.buildElement; otherwise this cast
		// fails.
		ManualTask task = (ManualTask) createModelElement((Task) getModel(), "taskType", "BPManualTask",
				importer, xml, this);
	}
}
