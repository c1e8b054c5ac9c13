/*
 * Adapts an AnchorPlacement to Runnable so that it can be queued and applied later; each run
 * applies it again.
 */
package app.view.alvotor;

import app.layout.AnchorPlacement;

class ActionRunnable implements Runnable {
	final AnchorPlacement action;
	final NamedElementImporter owner;

	ActionRunnable(NamedElementImporter owner, AnchorPlacement action) {
		this.owner = owner;
		this.action = action;
	}

	public void run() {
		this.action.apply();
	}
}
