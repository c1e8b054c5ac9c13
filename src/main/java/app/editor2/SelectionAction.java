/*
 * Key action for an editable panel with a ConfirmationItem in focus. It deletes all selected items
 * when there is a selection. Otherwise it deletes the focused item if it is unlocked and has no
 * selected text range.
 */
package app.editor2;

import java.awt.Component;

import app.textfocus.KeyAction;

class SelectionAction implements KeyAction {
	final ConfirmationPanel owner;

	SelectionAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		if (component instanceof ConfirmationItem && owner.editable) {
			ConfirmationItem item = (ConfirmationItem) component;
			if (owner.selection.hasSelection()) {
				owner.deleteItems(owner.getSelectedItems());
			} else if (!item.isLocked() && item.getSelectionEnd() - item.getSelectionStart() <= 0) {
				// Deletion of node is processed only for ConfirmationItem only
				owner.deleteItems(new ConfirmationItem[] { (ConfirmationItem) component });
			}
		}

		// Returns false in every case, including after a deletion.
		return false;
	}
}
