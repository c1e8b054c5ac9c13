/*
 * Imports a send task: TaskConverter builds the task, a BPSendTask is attached as its taskType,
 * and onAttach then fills in email, message and operation details. The email fields come from the
 * first child found among vp:email, lz:email and bpva:email, searched under the element that
 * BpmnExtensionHelper.findBpmn returns, with the current values passed as defaults. The messageRef
 * and operationRef ids are resolved through the importer and set only when they resolve to a
 * fitting model type.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Message2;
import app.model.Operation;
import app.model.SendTask;
import app.model.OtherElement;
import app.model.Task;
import app.xml.XmlElement;

public class SendTaskConverter extends TaskConverter {
	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		super.buildElement(importer, parent, modelParent, modelProperty);
		XmlElement node = getNode();
		ModelElement3 sendTask = createModelElement((Task) getModel(), "taskType", "BPSendTask", importer, node, this);
		convertImplementation(node, (SendTask) sendTask, "implementation", importer, this);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		XmlElement node = getNode();
		// Relies on buildElement having set a Task whose taskType is a SendTask; otherwise this
		// cast fails.
		SendTask send = (SendTask) ((Task) getModel()).getTaskType();

		XmlElement ext = BpmnExtensionHelper.findBpmn(node);
		if (ext != null) {
			XmlElement e = ext.getChild("vp:email", 0);
			if (e == null)
				e = ext.getChild("lz:email", 0);
			if (e == null)
				e = ext.getChild("bpva:email", 0);
			if (e != null) {
				send.setTo(e.getAttribute("to", send.getTo()));
				send.setCc(e.getAttribute("cc", send.getCc()));
				send.setSubject(e.getAttribute("subject", send.getSubject()));
				// A null text result leaves the existing body as it was.
				String txt = getTextContent(e);
				if (txt != null)
					send.setBody(txt);
			}
		}
		String identifier = node.getAttribute("messageRef", null);
		if (identifier != null) {
			ModelElement3 myImport = importer.findModelElement(identifier);
			if (myImport instanceof Message2)
				send.setMessage((Message2) myImport);
		}

		identifier = node.getAttribute("operationRef", null);
		if (identifier != null) {
			ModelElement3 myImport = importer.findModelElement(identifier);
			if (myImport instanceof Operation || myImport instanceof OtherElement)
				send.setOperation(myImport);
		}
	}

}
