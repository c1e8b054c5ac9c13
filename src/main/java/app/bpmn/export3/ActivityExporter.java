package app.bpmn.export3;

import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Writes an XPDL 2.1 Activity for a task: an Implementation holding the Task.
 */
public class ActivityExporter extends NodeWriter {

	public ActivityExporter() {
		super("Activity");
	}

	@Override
	protected void writeDetails(ModelElement3 element, XmlElement xml) {
		xml.addChild("Implementation").addChild("Task");
	}
}
