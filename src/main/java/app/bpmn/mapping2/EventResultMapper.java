/*
 * Maps tagged values onto the result definition of an EventResult model element. bindElement picks
 * a model type name from a table of result kinds, keeps the existing result when its model type
 * matches or creates and attaches a new one, then copies the settings for that kind. unbindElement
 * resolves the activity of a compensation result or the message of a message result on whatever
 * result is attached. bindEdge does nothing.
 */
package app.bpmn.mapping2;

import java.util.HashMap;
import java.util.Map;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.CompensationResult;
import app.model.EscalationResult;
import app.elements.EventResult;
import app.model.MessageResult;
import app.model.MultipleResult;
import v.bpmn.NoneResult;
import app.model.SignalResult;
import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class EventResultMapper implements PropertyHandler {
	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
		EventResult er = (EventResult)me;
		// The eventDefinition tag wins over Result; with neither present the result is left
		// unchanged.
		String result = el.getTaggedValue("eventDefinition");
		if (result == null) {
			result = el.getTaggedValue("Result");
		}
		if (result == null) {
			// do nothing
		} else {
			Map<String,String> types = new HashMap<String,String>();
			types.put("Cancel", "BPCancelResult");
			types.put("Compensation", "BPCompensationResult");
			types.put("Error", "BPErrorResult");
			types.put("Escalation", "BPEscalationResult");
			types.put("Message", "BPMessageResult");
			types.put("Multiple", "BPMultipleResult");
			types.put("Terminate", "BPTerminateResult");
			types.put("Signal", "BPSignalResult");

			String mappedResult = types.get(result);
			if (mappedResult != null) {
				ModelElement3 mme = er.getResult();
				// For example, a Signal tag on an element whose result is already BPSignalResult
				// reuses that result; a result of any other type is replaced by a new
				// BPSignalResult.
				if (mme == null || !mme.getModelType().equals(mappedResult)) {
					mme = context.createElement(mappedResult);
					er.setResult(mme);
				}

				if (mme instanceof NoneResult) {
					// nothing to do
				} else if (mme instanceof CompensationResult) {
					CompensationResult carm = (CompensationResult)mme;

					// The current flag serves as the default for the waitForCompletion lookup.
					carm.setWaitForCompletion(el.getBooleanTaggedValue("waitForCompletion", carm.isWaitForCompletion()));
				} else if (mme instanceof EscalationResult) {
				} else if (mme instanceof MultipleResult) {
				} else if (mme instanceof MessageResult) {
					MessageResult mm = (MessageResult)mme;

					mm.setImplementation(TaskMapper.resolveImplementation(el, mm.getImplementation(), context));
				} else if (mme instanceof SignalResult) {
				}
			} else {
				// A tag value outside the table removes the existing result.
				er.setResult(null);
			}
		}
	}

	public void unbindElement(Element2 el, ModelElement3 me, ImportContext context) {
		EventResult er = (EventResult)me;
		ModelElement3 resm = er.getResult();
		if (resm instanceof CompensationResult) {
			CompensationResult carm = (CompensationResult)resm;
			carm.setActivity(TaskMapper.resolveActivityRef(el, carm.getActivity(), context));
		} else if (resm instanceof MessageResult) {
			MessageResult mm = (MessageResult)resm;
			// The resolved message reference is stored back as the message reference.
			mm.setMessage(TaskMapper.resolveMessageRef(el, mm.getMessageRef(), context));
		}
	}

	public void bindEdge(DiagramObject dobj, Element2 el, DiagramElement me, ImportContext context) {
	}
}
