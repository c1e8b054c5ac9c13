/*
 * Key action that clears the owner panel's selection when the focused component is a
 * ConfirmationItem.
 */
package app.editor2;

import java.awt.Component;

import app.textfocus.KeyAction;

class ClearAction implements KeyAction {
	final ConfirmationPanel owner;

	ClearAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		if (component instanceof ConfirmationItem) {
			owner.selection.clear();
		}

		// Returns false in every case, even after clearing the selection.
		return false;
	}
}
