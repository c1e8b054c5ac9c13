/*
 * Defers applying a message edge's AnchorPlacement until the importer's final pass has every shape
 * in place.
 */
package app.briralia.layout;

import app.layout.AnchorPlacement;

class MessageUpdater implements Runnable {

	final AnchorPlacement target;
	final TextSequenceImporter importer;

	MessageUpdater(TextSequenceImporter importer, AnchorPlacement target) {
		this.importer = importer;
		this.target = target;
	}

	public void run() {
		target.apply();
	}
}
