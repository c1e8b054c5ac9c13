/*
 * Node for a "#" comment line. All four hooks are empty, so it adds no shape, model element or
 * layout position and only takes a place in the parsed sequence.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TextSequenceImporter;
import app.briralia.layout.TrimmedLineReader;

public class Comment2 extends Node2 {
	
	@Override
	protected void renderNode(Node2 parent, TextSequenceImporter importer, TrimmedLineReader reader, SequenceParser parser) throws IOException {
	}

	@Override
	protected void prepareNode(TextSequenceImporter importer, Node2 parent) {
	}

	@Override
	protected void updateNode(TextSequenceImporter importer, Node2 parent) {
	}

	@Override
	protected void finishNode(TextSequenceImporter importer) {
	}
}
