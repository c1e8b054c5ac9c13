/*
 * Wraps the AnchorPlacement for a combined fragment shape; the importer runs it after the whole
 * diagram is built.
 */
package app.briralia.layout;

import app.layout.AnchorPlacement;

class FragmentUpdater implements Runnable {

	final AnchorPlacement target;
	final TextSequenceImporter importer;

	FragmentUpdater(TextSequenceImporter importer, AnchorPlacement target) {
		this.importer = importer;
		this.target = target;
	}

	public void run() {
		target.apply();
	}
}
