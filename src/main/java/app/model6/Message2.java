/*
 * Represents an arrow between two lifelines. Preparation resolves or creates both lifelines, and
 * Activation children then link themselves as the arrow's ends. Update numbers the message from
 * the sender's layout entry, creates the arrow shape and turns a dashed arrow into a return. It
 * then either opens entries for the ends or tells the target activation its level. Finishing
 * points the ends at the activation shapes, which only exist after the activations' own update.
 */
package app.model6;

import java.io.IOException;

import app.shapes.PolylineShape;
import app.shapes.ActionWidget;
import app.briralia.layout.LayoutEntry;
import app.briralia.layout.LayoutTracker;
import app.briralia.layout.SequenceParser;
import app.briralia.layout.TextSequenceImporter;
import app.briralia.layout.TrimmedLineReader;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.ModelElement3;
import app.model.ReturnAction;

/**
 * @composed 1 - - 1 PolylineShape
 * @composed "from element" 1 - - 1 ActionWidget
 * @composed "to element" 1 - - 1 ActionWidget
 * @composed "from activation" 0..1 - - 1 Activation
 * @composed "to activation" 0..1 - - 1 Activation
 */
public class Message2 extends Node2 {
	private final String fromName;
	private final String toName;
	/**
	 * Arrow text from MessageParser without its head, for example "-" or "--"; two dashes mark a
	 * response.
	 */
	private final String arrowType;
	private final String label;
	private ActionWidget fromElement;
	private ActionWidget toElement;
	private Activation fromActivation;
	private Activation toActivation;
	
	public Message2(String fromName, String toName, String arrowType, String label) {
		this.fromName = unescapeNewlines(fromName);
		this.toName = unescapeNewlines(toName);
		this.arrowType = arrowType;
		this.label = unescapeNewlines(label);
	}
	
	final void setFromActivation(Activation a) {
		this.fromActivation = a;
	}
	
	final ActionWidget getFromElement() {
		return fromElement;
	}

	final void setToActivation(Activation a) {
		this.toActivation = a;
	}
	
	final ActionWidget getToElement() {
		return toElement;
	}

	@Override
	protected void renderNode(Node2 parent, TextSequenceImporter importer, TrimmedLineReader reader, SequenceParser parser) throws IOException {
	}

	@Override
	protected void prepareNode(TextSequenceImporter importer, Node2 parent) {
		fromElement = importer.getOrCreateLifeLine(fromName);
		toElement = importer.getOrCreateLifeLine(toName);
		this.addAttribute(fromElement);
		this.addAttribute(toElement);
	}

	@Override
	protected void updateNode(TextSequenceImporter importer, Node2 parent) {
		LayoutTracker positioner = importer.getPositioner();
		// a dashed arrow is a response
		boolean isResponse = arrowType.contains("--");
		// A response first lowers the sender's depth, so its number follows the level it returns
		// to.
		LayoutEntry fromEntry = positioner.find(fromElement);
		if (isResponse && fromEntry != null) {
			fromEntry.decrementDepth();
		}
		// Default number when the sender has no layout entry.
		String pos = "1.";
		if (fromEntry != null) {
			pos = fromEntry.nextSectionNumber();
		}
		PolylineShape w = importer.createMessage(pos, label, fromElement, toElement);
		ActionElement m = (ActionElement)w.getModelElement();
		this.setLayoutAndStyle(w, m);
		// update return action if necessary
		if (isResponse) {
			ModelElement3 a = m.getAction();
			if (a == null || !(a instanceof ReturnAction)) {
				// create a new return action
				m.setAction(importer.getProject().getModelFactory().createElement("ActionTypeReturn"));
			}
		}
		// fromLevel stays 0 when the sender has an activation, because no sender entry is opened
		// here in that case.
		int fromLevel = 0;
		if (fromActivation == null) {
			LayoutEntry en = positioner.getOrCreate(fromElement, 0, true);
			m.setFromAction((ActionType)en.shape.getModelElement());
			fromLevel = en.getDepth();
		}
		if (toActivation == null) {
			// The receiver's entry is requested at the sender's depth and then raised by one; for
			// a new entry, a call from depth 1 ends at depth 2.
			LayoutEntry en = positioner.getOrCreate(toElement, fromLevel, false);
			m.setToAction((ActionType)en.shape.getModelElement());
			en.incrementDepth();
		} else {
			// update activation depth
			toActivation.setLevel(fromLevel + 1);
		}
	}

	@Override
	protected void finishNode(TextSequenceImporter importer) {
		// Activation styles are only set in the activations' updateNode, so the ends are replaced
		// here. A null style leaves the end unchanged.
		if (fromActivation != null) {
			ActionElement e = (ActionElement)this.getStyle();
			ActionType a = (ActionType)fromActivation.getStyle();
			if (a != null) {
				e.setFromAction(a);
			}
		}
		if (toActivation != null) {
			ActionElement e = (ActionElement)this.getStyle();
			ActionType a = (ActionType)toActivation.getStyle();
			if (a != null) {
				e.setToAction(a);
			}
		}
	}
}
