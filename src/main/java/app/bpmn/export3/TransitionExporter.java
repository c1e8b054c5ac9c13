package app.bpmn.export3;

import app.model.ModelElement3;
import app.model.SequenceConnection;
import app.xml.XmlElement;

/**
 * Writes an XPDL 2.1 Transition from a sequence flow: From and To are the Ids of the activities it
 * joins, and a condition (type 1) or default (type 2) flow gets its Condition.
 */
public class TransitionExporter extends ConnectionWriter {

	public TransitionExporter() {
		super("Transition", "From", "To");
	}

	@Override
	protected void writeDetails(ModelElement3 element, XmlElement xml) {
		SequenceConnection flow = (SequenceConnection) element;
		if (flow.getConditionType() == 1) {
			XmlElement condition = xml.addChild("Condition");
			condition.setAttribute("Type", "CONDITION");
			if (isValidId(flow.getConditionExpression())) {
				condition.addChild("Expression").setText(flow.getConditionExpression());
			}
		} else if (flow.getConditionType() == 2) {
			xml.addChild("Condition").setAttribute("Type", "OTHERWISE");
		}
	}
}
