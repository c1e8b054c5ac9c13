/*
 * Imports a user task: TaskConverter builds the shared task, then a BPUserTask is attached under
 * taskType and its implementation attribute is converted onto it.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Task;
import app.model.UserTask;
import app.xml.XmlElement;

public class UserTaskConverter extends TaskConverter {
	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		super.buildElement(importer, parent, modelParent, modelProperty);
		XmlElement node = getNode();
		ModelElement3 userTask = createModelElement((Task) getModel(), "taskType", "BPUserTask", importer, node,
				this);
		// convertImplementation acts only on the "##WebService" and "##unspecified" values; any
		// other value leaves the user task's implementation as it is.
		convertImplementation(node, (UserTask) userTask, "implementation", importer, this);

	}
}
