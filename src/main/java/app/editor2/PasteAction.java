package app.editor2;

import java.awt.Component;

import app.textfocus.KeyAction;

/**
 * Pastes the clipboard into the focused confirmation: copied confirmations become new ones, text
 * of several lines one confirmation a line. Reports whether it pasted.
 */
class PasteAction implements KeyAction {
	final ConfirmationPanel owner;

	PasteAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		return owner.pasteInto(component);
	}
}
