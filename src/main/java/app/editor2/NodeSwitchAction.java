/*
 * Key action that, for a focused ConfirmationItem, returns the owner's canToggleSwitch answer. Any
 * other component yields false.
 */
package app.editor2;

import java.awt.Component;

import app.textfocus.KeyAction;

class NodeSwitchAction implements KeyAction {
	final ConfirmationPanel owner;

	NodeSwitchAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		if (component instanceof ConfirmationItem) {
			return owner.canToggleSwitch((ConfirmationItem) component);
		}

		return false;
	}
}
