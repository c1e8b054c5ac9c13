/*
 * Converts a start-event figure into an XPDL Activity with Event/StartEvent. It writes the trigger
 * through writeTrigger with isIntermediate false, then the assignments and data inputs; name,
 * documentation and assignments are added to avoids.
 */
package app.bpmn.export3;

import java.util.Collection;

import app.model.StartEvent;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.welbevo.export.ColorPalette;
import app.i18n.LanguageManager;

/**
 * Writes an XPDL Activity with a StartEvent derived from a start event.
 */
public class StartEventWriter extends TriggerWriter {
	@Override
	protected XmlElement convertElement(ModelElement3 figure, final XmlElement parent, Collection avoids) {
		XmlElement activity, event, startEvent;
		StartEvent startEventFigure;
		
		TriggerResult result;
		String id, resultKind, implementation;
		ModelElement3 trigger;

		activity = parent.addChild("Activity");

		// The figure must be a StartEvent, or the cast throws ClassCastException.
		startEventFigure = (StartEvent) figure;

		id = ColorPalette.idOf(startEventFigure, getXpdlWriter());
		if (!this.isValidId(id)) {
			this.writeChild((ModelElement3) startEventFigure, activity);
		}
		activity.setAttribute("Id", id);

		if (this.isValidId(startEventFigure.getNickname())) {
			activity.setAttribute("Name", startEventFigure.getNickname());
		}
		avoids.add("name");

		this.writeDocumentation(activity, startEventFigure);
		avoids.add("documentation");

		event = activity.addChild("Event");
		startEvent = event.addChild("StartEvent");
		
		trigger  = startEventFigure.getTrigger();
		
		// With isIntermediate false, a multiple trigger is written as TriggerMultiple.
		result = writeTrigger(trigger, startEvent, false);
		resultKind = result.kind;
		implementation = result.detail;

		// For a missing trigger, the label passed to writeChildNamed is translated through
		// LanguageManager, unlike the one in the intermediate writer.
		if (!this.isValidId(resultKind)) {
			if (trigger == null) {
				this.writeChildNamed(startEventFigure, activity, LanguageManager.getInstance().translate("Trigger"));
			} else {
				this.writeRelated(startEventFigure, activity,
						LanguageManager.getInstance().translate(" - Unsupported Trigger is assigned."));
			}
		}
		// Trigger is written even when the kind failed isValidId, after any report above.
		startEvent.setAttribute("Trigger", resultKind);
		if (this.isValidId(implementation)) {
			startEvent.setAttribute("Implementation", implementation);
		}

		this.writeAssignments(startEventFigure.getAssignments(), activity);
		avoids.add("assignments");
		
		this.writeDataInputs(activity, startEventFigure);

		return activity;
	}
}
