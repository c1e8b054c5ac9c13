/*
 * Marks where a named lifeline's activation bar starts or stops. During preparation the node looks
 * up an existing lifeline. When its parent is a message that starts or ends on that same widget,
 * it registers itself with the message. During update, an activating node opens a layout entry at
 * the level the message gave it, and a deactivating node closes the lifeline's entry.
 */
package app.model6;

import java.io.IOException;

import app.shapes.ActionWidget;
import app.briralia.layout.LayoutEntry;
import app.briralia.layout.SequenceParser;
import app.briralia.layout.TextSequenceImporter;
import app.briralia.layout.TrimmedLineReader;

/**
 * @composed 1 - - 1 ActionWidget
 */
public class Activation extends Node2 {
	private final String participantName;
	private final boolean activates;
	/**
	 * Nesting depth of the bar. Message2 sets it to the sender's depth plus one, and it must be
	 * assigned before updateNode reads it.
	 */
	private int level = 0;
	private ActionWidget element;
	
	public Activation(String name, boolean activates) {
		this.participantName = unescapeNewlines(name);
		this.activates = activates;
	}
	
	public void setLevel(int l) {
		this.level = l;
	}

	@Override
	protected void renderNode(Node2 parent, TextSequenceImporter importer, TrimmedLineReader reader, SequenceParser parser) throws IOException {
	}

	@Override
	protected void prepareNode(TextSequenceImporter importer, Node2 parent) {
		// This only looks the name up, so an undeclared name can leave element null, which
		// updateNode guards against.
		element = importer.findLifeLine(participantName);
		this.addAttribute(element);
		if (activates && parent instanceof Message2) {
			Message2 msg = (Message2)parent;
			// Reference comparison: the link is made only when the message holds the very same
			// widget instance.
			if (msg.getToElement() == this.element) {
				msg.setToActivation(this);
			}
			if (msg.getFromElement() == this.element) {
				msg.setFromActivation(this);
			}
		}
	}

	@Override
	protected void updateNode(TextSequenceImporter importer, Node2 parent) {
		if (element != null) {
			// update activations
			if (activates) {
				LayoutEntry e = importer.getPositioner().createEntry(element, false, level, true);
				// The entry's model element becomes this node's style, which Message2.finishNode
				// reads as the arrow's action end.
				this.setLayoutAndStyle(e.shape, e.shape.getModelElement());
			} else {
				importer.getPositioner().finishEntry(element);
			}
		}
	}

	@Override
	protected void finishNode(TextSequenceImporter importer) {
	}
}
