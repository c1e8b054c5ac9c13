/*
 * Maps tagged values of an imported element onto the event definition of a StartEvent model
 * element. bindElement reads the trigger kind and picks a model type name from a fixed table. It
 * keeps the current event definition when its model type already matches, or else creates and
 * attaches a new one, then copies settings for that kind onto it. unbindElement resolves the
 * activity or message reference of whichever definition is attached, so it has effect only once a
 * compensation or message definition exists. bindEdge does nothing.
 */
package app.bpmn.mapping2;

import java.util.HashMap;
import java.util.Map;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.CompensationTrigger;
import app.elements.EscalationTrigger;
import app.model.LinkTrigger;
import app.model.MessageTrigger;
import app.model.RuleTrigger;
import app.model.Rule;
import app.model.TimerTrigger;
import app.model.CancelTrigger;
import app.model.StartEvent;
import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class BoundaryEventTriggerMapper implements PropertyHandler {
	/**
	 * The element passed as me must be a StartEvent, or the cast throws ClassCastException.
	 */
	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
		StartEvent nn = (StartEvent)me;
		// The eventDefinition tag takes precedence and Trigger is read only when it is absent;
		// when both are absent the event is left as it is.
		String trigger = el.getTaggedValue("eventDefinition");
		if (trigger == null) {
			trigger = el.getTaggedValue("Trigger");
		}
		if (trigger == null) {
			// do nothing
		} else {
			// The table is rebuilt on each call and maps tag values to model type names; for
			// example Timer gives BPTimerTrigger.
			Map<String,String> triggers = new HashMap<String,String>();
			triggers.put("Compensation", "BPCompensationTrigger");
			triggers.put("Conditional", "BPRuleTrigger");
			triggers.put("Error", "BPErrorTrigger");
			triggers.put("Escalation", "BPEscalationTrigger");
			triggers.put("Message", "BPMessageTrigger");
			triggers.put("Multiple", "BPMultipleTrigger");
			triggers.put("Timer", "BPTimerTrigger");
			triggers.put("Signal", "BPSignalTrigger");
			triggers.put("ParallelMultiple", "BPParallelMultipleTrigger");
			
			String mappedTrigger = triggers.get(trigger);
			if (mappedTrigger != null) {
				ModelElement3 mme = nn.getEventDefinition();
				// A definition whose model type already equals the mapped name is kept with its
				// current settings. Otherwise a fresh one replaces it, so changing the tag from
				// Timer to Message discards the old timer definition.
				if (mme == null || !mme.getModelType().equals(mappedTrigger)) {
					mme = context.createElement(mappedTrigger);
					nn.setEventDefinition(mme);
				}
				
				if (mme instanceof RuleTrigger) {
					RuleTrigger rm = (RuleTrigger)mme;

					// The current flag is passed as the default for the isInterrupting lookup.
					rm.setInterrupting(el.getBooleanTaggedValue("isInterrupting", rm.isInterrupting()));
					String condition = el.getTaggedValue("condition");
					if (condition != null) {
						// A rule is created only when a condition is given and none exists yet;
						// its expression is then overwritten with the condition.
						if (rm.getRule() == null) {
							rm.setRule((Rule) context.createElement("BPRule"));
						}

						rm.getRule().setExpression(condition);
					}
				} else if (mme instanceof CompensationTrigger) {
				} else if (mme instanceof LinkTrigger) {
				} else if (mme instanceof EscalationTrigger) {
					EscalationTrigger em = (EscalationTrigger)mme;

					em.setInterrupting(el.getBooleanTaggedValue("isInterrupting", em.isInterrupting()));
				} else if (mme instanceof MessageTrigger) {
					MessageTrigger mm = (MessageTrigger)mme;

					mm.setInterrupting(el.getBooleanTaggedValue("isInterrupting", mm.isInterrupting()));
					mm.setImplementation(TaskMapper.resolveImplementation(el, mm.getImplementation(), context));
				} else if (mme instanceof CancelTrigger) {
					CancelTrigger tm = (CancelTrigger)mme;

					tm.setInterrupting(el.getBooleanTaggedValue("isInterrupting", tm.isInterrupting()));
				} else if (mme instanceof TimerTrigger) {
					TimerTrigger tm = (TimerTrigger)mme;

					tm.setInterrupting(el.getBooleanTaggedValue("isInterrupting", tm.isInterrupting()));
					// These setters run unconditionally, so each time field takes whatever the tag
					// lookup returns, null included.
					tm.setTimeCycle(el.getTaggedValue("timeCycle"));
					tm.setTimeDate(el.getTaggedValue("timeDate"));
					tm.setTimeDuration(el.getTaggedValue("timeDuration"));
				}
			} else {
				// A tag value missing from the table, such as None, clears any existing
				// definition.
				nn.setEventDefinition(null);
			}
		}
	}

	public void unbindElement(Element2 el, ModelElement3 me, ImportContext context) {
		StartEvent nn = (StartEvent)me;

		ModelElement3 mme = nn.getEventDefinition();
		if (mme instanceof CompensationTrigger) {
			CompensationTrigger carm = (CompensationTrigger)mme;
			carm.setActivity(TaskMapper.resolveActivityRef(el, carm.getActivity(), context));
		} else if (mme instanceof MessageTrigger) {
			MessageTrigger mm = (MessageTrigger)mme;
			mm.setMessage(TaskMapper.resolveMessageRef(el, mm.getMessageRef(), context));
		}
	}

	public void bindEdge(DiagramObject dobj, Element2 el, DiagramElement me, ImportContext context) {
	}
}
