/*
 * Holds one AnchorPlacement queued when an activation shape is created, and applies it when the
 * importer runs its deferred updates.
 */
package app.briralia.layout;

import app.layout.AnchorPlacement;

class ActivationUpdater implements Runnable {

	final AnchorPlacement target;
	final TextSequenceImporter importer;

	ActivationUpdater(TextSequenceImporter importer, AnchorPlacement target) {
		this.importer = importer;
		this.target = target;
	}

	public void run() {
		target.apply();
	}
}
