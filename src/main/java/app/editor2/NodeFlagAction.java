/*
 * Key action that, for a focused ConfirmationItem, returns the owner's canToggleFlag answer. Any
 * other component yields false.
 */
package app.editor2;

import java.awt.Component;

import app.textfocus.KeyAction;

class NodeFlagAction implements KeyAction {
	final ConfirmationPanel owner;

	NodeFlagAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		if (component instanceof ConfirmationItem) {
			return owner.canToggleFlag((ConfirmationItem) component);
		}

		return false;
	}
}
