/*
 * Marks the start or end of a parallel block. During update, a begin node pushes a positioner
 * level at the current y and an end node pops the latest one, so begins and ends need to pair up
 * in order.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TextSequenceImporter;
import app.briralia.layout.TrimmedLineReader;

public class Parallel extends Node2 {
	
	/**
	 * True for the opening "parallel ... {" line and false for the closing "}".
	 */
	private final boolean begin;
	
	public Parallel(boolean begin) {
		this.begin = begin;
	}

	@Override
	protected void renderNode(Node2 parent, TextSequenceImporter importer, TrimmedLineReader reader, SequenceParser parser) throws IOException {
	}

	@Override
	protected void prepareNode(TextSequenceImporter importer, Node2 parent) {
	}

	@Override
	protected void updateNode(TextSequenceImporter importer, Node2 parent) {
		if (begin) {
			importer.getPositioner().pushLevel(importer.getCurrentY());
		} else {
			importer.getPositioner().popLevel();
		}
	}

	@Override
	protected void finishNode(TextSequenceImporter importer) {
	}

}
