/*
 * Converts an end-event figure into an XPDL Activity holding Event/EndEvent, with id, name,
 * documentation, the result from writeResult, assignments and data inputs. After their parts are
 * written, the keys name, documentation and assignments are added to avoids.
 */
package app.bpmn.export3;

import java.util.Collection;

import app.model.PlainActivity;
import app.model.ModelElement3;
import app.xml.XmlElement;
import app.welbevo.export.ColorPalette;

/**
 * Writes an XPDL Activity with an EndEvent derived from an end event.
 */
public class EndEventWriter extends TriggerWriter {
	@Override
	protected XmlElement convertElement(ModelElement3 figure, final XmlElement parent, Collection avoids) {
		XmlElement activity, event, endEvent;
		PlainActivity plainModelElem;
		
		TriggerResult result;
		String id, resultKind, implementation;

		activity = parent.addChild("Activity");

		// The cast requires the figure to be a PlainActivity; any other type throws
		// ClassCastException.
		plainModelElem = (PlainActivity) figure;

		id = ColorPalette.idOf(plainModelElem, getXpdlWriter());
		if (!this.isValidId(id)) {
			this.writeChild((ModelElement3) plainModelElem, activity);
		}
		activity.setAttribute("Id", id);

		if (this.isValidId(plainModelElem.getNickname())) {
			activity.setAttribute("Name", plainModelElem.getNickname());
		}
		avoids.add("name");

		this.writeDocumentation(activity, plainModelElem);
		avoids.add("documentation");

		event = activity.addChild("Event");
		endEvent = event.addChild("EndEvent");

		result = writeResult(plainModelElem.getResult(), endEvent);
		resultKind = result.kind;
		implementation = result.detail;

		// Result and Implementation are set only when isValidId accepts them; writeResult gives a
		// non-null Implementation only for a message result.
		if (this.isValidId(resultKind)) {
			endEvent.setAttribute("Result", resultKind);
		}
		if (this.isValidId(implementation)) {
			endEvent.setAttribute("Implementation", implementation);
		}

		this.writeAssignments(plainModelElem.getAssignments(), activity);
		avoids.add("assignments");

		this.writeDataInputs(activity, plainModelElem);

		return activity;
	}
}
