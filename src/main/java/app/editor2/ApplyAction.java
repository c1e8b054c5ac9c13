/*
 * Key action that calls the owner panel's moveDown only when canMoveDown allows it, returning true
 * only then.
 */
package app.editor2;

import java.awt.Component;

import app.textfocus.KeyAction;

class ApplyAction implements KeyAction {
	final ConfirmationPanel owner;

	ApplyAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		if (owner.canMoveDown()) {
			owner.moveDown();
			return true;
		}

		return false;
	}
}
