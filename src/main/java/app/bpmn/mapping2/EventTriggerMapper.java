/*
 * Maps tagged values onto the event definition of a NestedNode, for events that can catch or
 * throw. bindElement picks a model type name from a table of eleven trigger kinds and reuses the
 * current definition when its model type already matches, or else creates and attaches a new one.
 * Depending on the definition's class, it then sets cancelActivity, timer fields, the rule
 * condition or the catch/throw direction. unbindElement resolves the activity reference of a
 * compensation definition or the message reference of a message definition. bindEdge does nothing.
 */
package app.bpmn.mapping2;

import java.util.HashMap;
import java.util.Map;

import app.stereotype.PropertyHandler;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.model.CancelTrigger;
import app.model.CompensationTrigger;
import app.model.ErrorTrigger;
import app.elements.EscalationTrigger;
import app.model.LinkTrigger;
import app.model.MessageTrigger;
import app.model.NestedNode;
import v.bpmn.NoneTrigger;
import app.model.RuleTrigger;
import app.model.Rule;
import app.model.TimerTrigger;
import app.model.ModelElement3;
import app.diagram.DiagramElement;

public class EventTriggerMapper implements PropertyHandler {
	public void bindElement(Element2 el, ModelElement3 me, ImportContext context) {
		// The element passed as me must be a NestedNode, or the cast fails.
		NestedNode nn = (NestedNode)me;
		// eventDefinition is read first and Trigger only as a fallback; if both are missing
		// nothing changes.
		String trigger = el.getTaggedValue("eventDefinition");
		if (trigger == null) {
			trigger = el.getTaggedValue("Trigger");
		}
		if (trigger == null) {
			// do nothing
		} else {
			Map<String,String> triggers = new HashMap<String,String>();
			triggers.put("Cancel", "BPCancelTrigger");
			triggers.put("Compensation", "BPCompensationTrigger");
			triggers.put("Conditional", "BPRuleTrigger");
			triggers.put("Error", "BPErrorTrigger");
			triggers.put("Escalation", "BPEscalationTrigger");
			triggers.put("Link", "BPLinkTrigger");
			triggers.put("Message", "BPMessageTrigger");
			triggers.put("Multiple", "BPMultipleTrigger");
			triggers.put("Timer", "BPTimerTrigger");
			triggers.put("Signal", "BPSignalTrigger");
			triggers.put("ParallelMultiple", "BPParallelMultipleTrigger");

			String mappedTrigger = triggers.get(trigger);
			if (mappedTrigger != null) {
				ModelElement3 mme = nn.getEventDefinition();
				// Reuse keeps earlier settings: a second bind with the same Timer tag updates the
				// existing BPTimerTrigger rather than creating another.
				if (mme == null || !mme.getModelType().equals(mappedTrigger)) {
					mme = context.createElement(mappedTrigger);
					nn.setEventDefinition(mme);
				}

				// catchOrThrow: 1 = throw, 0 = catch
				if (mme instanceof NoneTrigger) {
				} else if (mme instanceof RuleTrigger) {
					RuleTrigger rm = (RuleTrigger)mme;

					// The current cancelActivity value is the default passed to the lookup.
					rm.setCancelActivity(el.getBooleanTaggedValue("cancelActivity", rm.isCancelActivity()));
					String condition = el.getTaggedValue("condition");
					// Without a condition tag the rule is left untouched; with one, a BPRule is
					// created only if missing and its expression is replaced.
					if (condition != null) {
						if (rm.getRule() == null) {
							rm.setRule((Rule) context.createElement("BPRule"));
						}

						rm.getRule().setExpression(condition);
					}
				} else if (mme instanceof CompensationTrigger) {
					CompensationTrigger carm = (CompensationTrigger)mme;
					
					carm.setWaitForCompletion(el.getBooleanTaggedValue("waitForCompletion", carm.isWaitForCompletion()));
					// Only the exact value Throw selects 1; Catch, any other spelling or an absent
					// tag all give 0.
					if ("Throw".equals(el.getTaggedValue("catchOrThrow"))) {
						carm.setCatchOrThrow(1);
					} else {
						carm.setCatchOrThrow(0);
					}
				} else if (mme instanceof LinkTrigger) {
				} else if (mme instanceof EscalationTrigger) {
					EscalationTrigger elm = (EscalationTrigger)mme;
					
					elm.setCancelActivity(el.getBooleanTaggedValue("cancelActivity", elm.isCancelActivity()));
					if ("Throw".equals(el.getTaggedValue("catchOrThrow"))) {
						elm.setCatchOrThrow(1);
					} else {
						elm.setCatchOrThrow(0);
					}
				} else if (mme instanceof ErrorTrigger) {
					ErrorTrigger em = (ErrorTrigger)mme;
					
					if ("Throw".equals(el.getTaggedValue("catchOrThrow"))) {
						em.setCatchOrThrow(1);
					} else {
						em.setCatchOrThrow(0);
					}
				} else if (mme instanceof MessageTrigger) {
					MessageTrigger mm = (MessageTrigger)mme;

					mm.setCancelActivity(el.getBooleanTaggedValue("cancelActivity", mm.isCancelActivity()));
					// The implementation is resolved here, and unbindElement later resolves the
					// message reference.
					mm.setImplementation(TaskMapper.resolveImplementation(el, mm.getImplementation(), context));
					if ("Throw".equals(el.getTaggedValue("catchOrThrow"))) {
						mm.setCatchOrThrow(1);
					} else {
						mm.setCatchOrThrow(0);
					}
				} else if (mme instanceof CancelTrigger) {
					CancelTrigger cm = (CancelTrigger)mme;

					cm.setCancelActivity(el.getBooleanTaggedValue("cancelActivity", cm.isCancelActivity()));
					if ("Throw".equals(el.getTaggedValue("catchOrThrow"))) {
						cm.setCatchOrThrow(1);
					} else {
						cm.setCatchOrThrow(0);
					}
				} else if (mme instanceof TimerTrigger) {
					TimerTrigger tm = (TimerTrigger)mme;

					tm.setCancelActivity(el.getBooleanTaggedValue("cancelActivity", tm.isCancelActivity()));
					// The three time fields are set unconditionally, so an absent tag overwrites a
					// field with whatever the lookup returns.
					tm.setTimeCycle(el.getTaggedValue("timeCycle"));
					tm.setTimeDate(el.getTaggedValue("timeDate"));
					tm.setTimeDuration(el.getTaggedValue("timeDuration"));
				} else if (mme instanceof CompensationTrigger) {
					CompensationTrigger cm = (CompensationTrigger)mme;

					if ("Throw".equals(el.getTaggedValue("catchOrThrow"))) {
						cm.setCatchOrThrow(1);
					} else {
						cm.setCatchOrThrow(0);
					}
				}
			} else {
				// A value outside the table, for example None, clears the definition.
				nn.setEventDefinition(null);
			}
		}
	}

	/**
	 * Works on whatever definition is attached; when there is none, or it is of another kind,
	 * nothing happens.
	 */
	public void unbindElement(Element2 el, ModelElement3 me, ImportContext context) {
		NestedNode nn = (NestedNode)me;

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
