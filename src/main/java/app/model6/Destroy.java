/*
 * Ends a lifeline. Preparation resolves the named lifeline, creating it if it was never declared.
 * Update then closes its open layout entry and flags its model element as destroyed.
 */
package app.model6;

import java.io.IOException;

import app.shapes.ActionWidget;
import app.briralia.layout.SequenceParser;
import app.briralia.layout.TextSequenceImporter;
import app.briralia.layout.TrimmedLineReader;
import app.model.Lifeline;

/**
 * @composed 1 - - 1 ActionWidget
 */
public class Destroy extends Node2 {
	private final String targetName;
	private ActionWidget element;
	
	public Destroy(String target) {
		this.targetName = unescapeNewlines(target);
	}

	@Override
	protected void renderNode(Node2 parent, TextSequenceImporter importer, TrimmedLineReader reader, SequenceParser parser) throws IOException {
	}

	@Override
	protected void prepareNode(TextSequenceImporter importer, Node2 parent) {
		// Unlike Activation, which only looks the name up, this creates the lifeline on demand, so
		// destroying an undeclared participant still produces one.
		element = importer.getOrCreateLifeLine(targetName);
		this.addAttribute(element);
	}

	@Override
	protected void updateNode(TextSequenceImporter importer, Node2 parent) {
		// The cast below requires the widget's model element to be a Lifeline; any other type
		// throws ClassCastException.
		if (element != null) {
			// finish life line
			importer.getPositioner().finishEntry(element);
			// mark lifeline as destroyed
			((Lifeline)element.getModelElement()).setDestroyed(true);
		}
	}

	@Override
	protected void finishNode(TextSequenceImporter importer) {
	}
}
