/*
 * Key action that calls the owner panel's moveUp when canMoveUp allows it. Otherwise, for a
 * focused JTextArea, it reports handled only if the area is editable.
 */
package app.editor2;

import java.awt.Component;

import javax.swing.JTextArea;

import app.textfocus.KeyAction;

class EditModeAction implements KeyAction {
	final ConfirmationPanel owner;

	EditModeAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		if (owner.canMoveUp()) {
			owner.moveUp();
			return true;
		} else if (component instanceof JTextArea) {
			return ((JTextArea) component).isEditable();
		}

		return false;
	}
}
