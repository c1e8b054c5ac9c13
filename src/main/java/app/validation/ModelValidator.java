package app.validation;

import app.diagram.BusinessProcessDiagramUI;
import app.message.MessageLog;
import app.model.ModelElement3;
import app.report.LogMessage;
import app.view.DiagramNode;

/**
 * Checks a business process diagram before it is exported for a workflow engine: each task,
 * gateway and sub-process on it must have a named model element, since the engine addresses
 * them by name. Each one that has none is reported as an error.
 */
public class ModelValidator {

	/** Reports each unnamed task, gateway or sub-process; true when there was none. */
	public boolean validate(BusinessProcessDiagramUI diagram, MessageLog log) {
		boolean valid = true;
		DiagramNode[] nodes = diagram.getNodes();
		for (int i = 0; nodes != null && i < nodes.length; i++) {
			String kind = nodes[i].getKind();
			if ("BPTask".equals(kind) || "BPGateway".equals(kind) || "BPSubProcess".equals(kind)) {
				ModelElement3 model = nodes[i].getModelElement();
				String name = model == null ? null : model.getName();
				if (name == null || name.trim().length() == 0) {
					log.add(new LogMessage(4, kind + " without a name on diagram " + diagram.getName(), model));
					valid = false;
				}
			}
		}
		return valid;
	}
}
