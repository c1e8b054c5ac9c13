/*
 * Converts an intermediate-event figure into an XPDL Activity with Event/IntermediateEvent. It
 * writes the trigger through writeTrigger with isIntermediate set to true, a Target id when the
 * event's parent is a Task or Activity, and the event's data inputs.
 */
package app.bpmn.export3;

import java.util.Collection;

import app.model.NestedNode;
import app.model.Activity;
import app.model.Task;
import app.model.ModelParent;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.welbevo.export.ColorPalette;
import app.i18n.LanguageManager;

/**
 * Writes an XPDL Activity with an IntermediateEvent derived from an
 * intermediate event.
 */
public class IntermediateEventWriter extends TriggerWriter {
	@Override
	protected XmlElement convertElement(ModelElement3 figure, final XmlElement parent, Collection avoids) {
		XmlElement activity, event, intermediateEvent;
		NestedNode eventImple;

		TriggerResult result;
		String id, resultKind, implementation;
		ModelElement3 trigger;
		
		ModelParent modelParent;

		activity = parent.addChild("Activity");

		// The cast requires the figure to be a NestedNode.
		eventImple = (NestedNode) figure;

		id = ColorPalette.idOf(eventImple, getXpdlWriter());
		if (!this.isValidId(id)) {
			this.writeChild((ModelElement3) eventImple, activity);
		}
		activity.setAttribute("Id", id);

		if (this.isValidId(eventImple.getNickname())) {
			activity.setAttribute("Name", eventImple.getNickname());
		}
		avoids.add("name");

		this.writeDocumentation(activity, eventImple);
		avoids.add("documentation");

		event = activity.addChild("Event");
		intermediateEvent = event.addChild("IntermediateEvent");
				
		trigger = eventImple.getTrigger();
		// Passing true makes a multiple trigger write TriggerIntermediateMultiple instead of
		// TriggerMultiple.
		result = writeTrigger(trigger, intermediateEvent, true);
		resultKind = result.kind;
		implementation = result.detail;

		// A kind rejected by isValidId is reported: a missing trigger through writeChildNamed, any
		// other trigger through writeRelated with a translated message.
		if (!this.isValidId(resultKind)) {
			if (trigger == null) {
				this.writeChildNamed(eventImple, activity, "Trigger");
			} else {
				this.writeRelated(eventImple, activity,
						LanguageManager.getInstance().translate(" - Unsupported Trigger is assigned."));
			}
		}
		// Trigger is set whether or not the kind passed the check above.
		intermediateEvent.setAttribute("Trigger", resultKind);
		if (this.isValidId(implementation)) {
			intermediateEvent.setAttribute("Implementation", implementation);
		}
		
		// an event attached to a task or sub-process refers to it as its target
		if (eventImple.getParent() != null) {
			modelParent = eventImple.getParent();
			if ((Object) modelParent instanceof Task || (Object) modelParent instanceof Activity) {
				intermediateEvent.setAttribute("Target", ColorPalette.idOf(modelParent, getXpdlWriter()));
			}
		}

		this.writeDataInputs(activity, eventImple);

		return activity;
	}
}
