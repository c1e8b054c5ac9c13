/*
 * Writes the trigger element of a start or intermediate event and the result element of an end
 * event, choosing the XPDL element by the runtime type of the model object. Both methods return a
 * TriggerResult: its kind names the type, such as Message or Timer, and its detail is the
 * implementation label, set only for message triggers and results. Multiple triggers and results
 * recurse into the same method for their message members. Callers set kind and detail on the event
 * element themselves.
 */
package app.bpmn.export3;

import app.model.Assignments;
import app.model.CancelTrigger;
import app.model.CompensationResult;
import app.model.CompensationTrigger;
import app.model.ErrorResult;
import app.model.ErrorTrigger;
import app.model.LinkTrigger;
import app.model.MessageResult;
import app.model.MessageTrigger;
import app.model.MultipleResult;
import app.model.MultipleTrigger;
import app.model.Property2;
import app.model.SignalResult;
import app.model.SignalTrigger;
import app.model.TimerTrigger;
import app.model.Rule;
import app.model.RuleTrigger;
import app.model.TerminateResult;
import app.model.CancelResult;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.welbevo.export.ColorPalette;

/**
 * Writes Trigger for StartEvent/IntermediateEvent and Result for EndEvent.
 */
public abstract class TriggerWriter extends FlowElementWriter {

	/**
	 * Falls back to kind None for null or an unrecognised type, without adding a child;
	 * isIntermediate only matters for a multiple trigger.
	 */
	protected final TriggerResult writeTrigger(ModelElement3 impl, final XmlElement parent, boolean isIntermediate) {
		XmlElement trigger = null;
		String name = null;
		String attached = null;
		
		Assignments assignments;
		
		if (impl instanceof MessageTrigger) {
			trigger = parent.addChild("TriggerResultMessage");
			name = "Message";

			MessageTrigger msgTrigger = (MessageTrigger) impl;
			// detail comes from typeLabel, so a ServiceTask implementation gives WebService and a
			// missing one gives Unspecified.
			attached = typeLabel(msgTrigger.getImplementation());

			assignments = msgTrigger.getAssignments();
			// Assignments go under a Message child of the trigger element; null assignments add no
			// Message child.
			if (assignments != null) {
				this.writeAssignments(assignments, trigger.addChild("Message"));
			}

			// CatchThrow maps 0 to CATCH and 1 to THROW; other codes leave it unset.
			switch (msgTrigger.getCatchThrow()) {
			case 0:
				trigger.setAttribute("CatchThrow", "CATCH");
				break;
			case 1:
				trigger.setAttribute("CatchThrow", "THROW");
				break;
			}
		} else if (impl instanceof TimerTrigger) {
			trigger = parent.addChild("TriggerTimer");
			name = "Timer";

			TimerTrigger tTrigger = (TimerTrigger) impl;
			String timeDate = tTrigger.getTimeDate();
			String timeCycle = tTrigger.getTimeCycle();
			// TimeDate wins when both are set; if neither is non-empty, the timer is reported
			// through writeRelated.
			if (timeDate != null && timeDate.length() > 0) {
				writeTextElement(trigger, "TimeDate", timeDate);
			} else if (timeCycle != null && timeCycle.length() > 0) {
				writeTextElement(trigger, "TimeCycle", timeCycle);
			} else {
				writeRelated(impl, trigger, " - One of TimeDate/TimeCycle of Time Trigger is required.");
			}
		} else if (impl instanceof ErrorTrigger) {
			// An error trigger is written as ResultError, the same element name that writeResult
			// uses.
			trigger = parent.addChild("ResultError");
			name = "Error";

			ErrorTrigger errTrigger = (ErrorTrigger) impl;
			if (this.isValidId(errTrigger.getErrorCode())) {
				trigger.setAttribute("ErrorCode", errTrigger.getErrorCode());
			}
		} else if (impl instanceof CompensationTrigger) {
			trigger = parent.addChild("TriggerResultCompensation");
			name = "Compensation";

			CompensationTrigger compTrigger = (CompensationTrigger) impl;
			if (compTrigger.getActivity() != null) {
				String activityId = ColorPalette.idOf(compTrigger.getActivity(), getXpdlWriter());
				// ActivityId is set only when the referenced activity resolves to a non-null id.
				if (activityId != null) {
					trigger.setAttribute("ActivityId", activityId);
				}
			}
		} else if (impl instanceof SignalTrigger) {
			trigger = parent.addChild("TriggerResultSignal");
			name = "Signal";

			SignalTrigger signalTrigger = (SignalTrigger) impl;
			// Each signal property adds a Properties text child holding its nickname, so three
			// properties give three Properties elements.
			ModelElement3[] props = signalTrigger.getProperties().toMetaModelElementArray();
			int propCount = props == null ? 0 : props.length;
			for (int i = 0; i < propCount; i++) {
				writeTextElement(trigger, "Properties", props[i].getNickname());
			}
			if (this.isValidId(signalTrigger.getNickname())) {
				trigger.setAttribute("Name", signalTrigger.getNickname());
			}
			switch (signalTrigger.getCatchThrow()) {
			case 0:
				trigger.setAttribute("CatchThrow", "CATCH");
				break;
			case 1:
				trigger.setAttribute("CatchThrow", "THROW");
				break;
			}
		} else if (impl instanceof MultipleTrigger) {
			if (isIntermediate) {
				trigger = parent.addChild("TriggerIntermediateMultiple");
			} else {
				trigger = parent.addChild("TriggerMultiple");
			}
			name = "Multiple";
			
			MultipleTrigger multipleTrigger = (MultipleTrigger) impl;
			
			ModelElement3[] triggers = multipleTrigger.getTriggers().toMetaModelElementArray();
			int triggerCount = triggers == null ? 0 : triggers.length;
			
			// only message triggers are written as part of a multiple trigger
			for (int i = 0; i < triggerCount; i++) {
				// The recursion writes each message member as a child of the multiple element and
				// ignores the returned TriggerResult, so the outer kind stays Multiple and detail
				// stays null.
				impl = triggers[i];
				if (impl instanceof MessageTrigger) {
					writeTrigger(impl, trigger, isIntermediate);
				}
			}
		} else if (impl instanceof LinkTrigger) {
			trigger = parent.addChild("TriggerResultLink");
			name = "Link";
			
			LinkTrigger linkTrigger = (LinkTrigger) impl;
			switch (linkTrigger.getCatchThrow()){
			case 0:
				trigger.setAttribute("CatchThrow", "CATCH");
				break;
			case 1:
				trigger.setAttribute("CatchThrow", "THROW");
				break;
			}
			if (this.isValidId(linkTrigger.getNickname())) {
				trigger.setAttribute("Name", linkTrigger.getNickname());
			}
		} else if (impl instanceof RuleTrigger) {
			trigger = parent.addChild("TriggerConditional");
			name = "Conditional";
			
			// A null rule leaves TriggerConditional without ConditionName or Expression.
			Rule rule =((RuleTrigger) impl).getRule();
			if(rule != null) {
				if (this.isValidId(rule.getName())) {
					trigger.setAttribute("ConditionName", rule.getName());
				}
				if (this.isValidId(rule.getExpression())) {
					writeTextElement(trigger, "Expression", rule.getExpression());
				}
			}

		} else if (impl instanceof CancelTrigger) {
			// A cancel trigger writes an empty TriggerResultCancel element.
			trigger = parent.addChild("TriggerResultCancel");
			name="Cancel";
		} else {
			name = "None";
		}

		return new TriggerResult(name, attached);
	}

	/**
	 * Returns kind None for null or unrecognised results; Cancel and Terminate name their kind but
	 * add no child element.
	 */
	protected final TriggerResult writeResult(ModelElement3 impl, final XmlElement parent) {
		XmlElement result = null;
		String name = null;
		String attached = null;

		Assignments assignments;

		if (impl instanceof MessageResult) {
			result = parent.addChild("TriggerResultMessage");
			name = "Message";

			MessageResult msgResult = (MessageResult) impl;
			attached = typeLabel(msgResult.getImplementation());

			assignments = msgResult.getAssignments();
			if (assignments != null) {
				this.writeAssignments(assignments, result.addChild("Message"));
			}

			// Unlike writeTrigger, a message result also writes the implementation's web-service
			// operation and always sets CatchThrow to THROW.
			this.writeWebServiceOperation(msgResult.getImplementation(), result);
			result.setAttribute("CatchThrow", "THROW");
		} else if (impl instanceof ErrorResult) {
			result = parent.addChild("ResultError");
			name = "Error";
			
			ErrorResult errResult = (ErrorResult) impl;
			if (this.isValidId(errResult.getErrorCode())) {
				result.setAttribute("ErrorCode", errResult.getErrorCode());
			}
		} else if (impl instanceof CompensationResult) {
			result = parent.addChild("TriggerResultCompensation");
			name = "Compensation";
			
			CompensationResult compResult = (CompensationResult) impl;
			if (compResult.getActivity() != null) {
				String activityId = ColorPalette.idOf(compResult.getActivity(), getXpdlWriter());
				if (activityId != null) {
					result.setAttribute("ActivityId", activityId);
				}
			}
		} else if (impl instanceof SignalResult) {
			result = parent.addChild("TriggerResultSignal");
			name = "Signal";

			SignalResult signalResult = (SignalResult) impl;
			ModelElement3[] props = signalResult.getProperties().toMetaModelElementArray();
			int propCount = props == null ? 0 : props.length;
			for (int i = 0; i < propCount; i++) {
				writeTextElement(result, "Properties", props[i].getNickname());
			}
			if (this.isValidId(signalResult.getNickname())) {
				result.setAttribute("Name", signalResult.getNickname());
			}
			// Signal results always throw, so CatchThrow is fixed here rather than read from the
			// model.
			result.setAttribute("CatchThrow", "THROW");
		} else if (impl instanceof MultipleResult) {
			result = parent.addChild("ResultMultiple");
			name = "Multiple";
			
			MultipleResult multipleResult = (MultipleResult) impl;
			
			ModelElement3[] results = multipleResult.getResults().toMetaModelElementArray();
			int resultCount = results == null ? 0 : results.length;
			
			// only message results are written as part of a multiple result
			for (int i = 0; i < resultCount; i++) {
				// Each message member is written as a child of ResultMultiple, and the nested
				// TriggerResult is discarded.
				impl = results[i];
				if (impl instanceof MessageResult) {
					writeResult(impl, result);
				}
			}
		} else if (impl instanceof CancelResult) {
			name = "Cancel";
		} else if (impl instanceof TerminateResult) {
			name = "Terminate";
		} else {
			name = "None";
		}

		return new TriggerResult(name, attached);
	}
}
