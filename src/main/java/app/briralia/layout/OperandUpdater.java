/*
 * Carries an interaction operand's AnchorPlacement until the importer's final pass, where run
 * applies it.
 */
package app.briralia.layout;

import app.layout.AnchorPlacement;

class OperandUpdater implements Runnable {

	final AnchorPlacement target;
	final TextSequenceImporter importer;

	OperandUpdater(TextSequenceImporter importer, AnchorPlacement target) {
		this.importer = importer;
		this.target = target;
	}

	public void run() {
		target.apply();
	}
}
