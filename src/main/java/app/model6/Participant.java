/*
 * Declares a lifeline from a "participant" line. Preparation creates it under its name and
 * optional alias and records the widget as this node's attribute; the other hooks do nothing.
 */
package app.model6;

import java.io.IOException;

import app.shapes.ActionWidget;
import app.briralia.layout.SequenceParser;
import app.briralia.layout.TextSequenceImporter;
import app.briralia.layout.TrimmedLineReader;

/**
 * @composed 1 - - 1 ActionWidget
 */
public class Participant extends Node2 {
	private final String participantName;
	/**
	 * Null when no "as" clause was given; unlike the name, it is not passed through
	 * unescapeNewlines.
	 */
	private final String alias;
	private ActionWidget element;
	
	public Participant(String participantName, String alias) {
		this.participantName = unescapeNewlines(participantName);
		this.alias = alias;
	}

	@Override
	protected void renderNode(Node2 parent, TextSequenceImporter importer, TrimmedLineReader reader, SequenceParser parser) throws IOException {
	}

	@Override
	protected void prepareNode(TextSequenceImporter importer, Node2 parent) {
		// Uses createLifeLine rather than the getOrCreate lookup that other nodes use, so the
		// declaration itself creates the lifeline.
		element = importer.createLifeLine(participantName, alias);
		this.addAttribute(element);
	}

	@Override
	protected void updateNode(TextSequenceImporter importer, Node2 parent) {
	}

	@Override
	protected void finishNode(TextSequenceImporter importer) {
	}

}
