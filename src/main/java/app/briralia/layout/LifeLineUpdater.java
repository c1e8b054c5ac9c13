/*
 * Keeps a lifeline's AnchorPlacement until the importer's final pass, when run applies it and does
 * nothing else.
 */
package app.briralia.layout;

import app.layout.AnchorPlacement;

class LifeLineUpdater implements Runnable {

	final AnchorPlacement target;
	final TextSequenceImporter importer;

	LifeLineUpdater(TextSequenceImporter importer, AnchorPlacement target) {
		this.importer = importer;
		this.target = target;
	}

	public void run() {
		target.apply();
	}
}
