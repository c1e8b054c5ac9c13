/*
 * Holds a note shape's AnchorPlacement; the importer calls run to apply it once all shapes have
 * been created.
 */
package app.briralia.layout;

import app.layout.AnchorPlacement;

class NoteUpdater implements Runnable {

	final AnchorPlacement target;
	final TextSequenceImporter importer;

	NoteUpdater(TextSequenceImporter importer, AnchorPlacement target) {
		this.importer = importer;
		this.target = target;
	}

	public void run() {
		target.apply();
	}
}
