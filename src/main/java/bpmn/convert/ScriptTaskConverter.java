/*
 * Imports a script task. After TaskConverter builds the common task, a BPScriptTask type is
 * attached, and its script and scriptFormat are copied from the XML.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ScriptTask;
import app.model.Task;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

public class ScriptTaskConverter extends TaskConverter {
	
	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		super.buildElement(importer, parent, parentElement, parentProperty);
		XmlElement xml = getNode();

		ScriptTask task = (ScriptTask) createModelElement((Task) getModel(), "taskType", "BPScriptTask",
				importer, xml, this);
		// The script comes from the script child element and the format from the scriptFormat
		// attribute. Each keeps its current value when absent.
		task.setScript(readStringOrDefault(xml, elementNames.script, task.getScript()));
		task.setScriptFormat(xml.getAttribute(attributeNames.scriptFormat, task.getScriptFormat()));
	}
}
