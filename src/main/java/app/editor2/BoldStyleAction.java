/*
 * Key action that applies the font-bold style to every selected item when the owner panel has a
 * selection, or else to the focused component if it is an Element2. It returns false when neither
 * applies.
 */
package app.editor2;

import java.awt.Component;

import app.text.Element2;
import app.style.StyleHelper;
import app.textfocus.KeyAction;

class BoldStyleAction implements KeyAction {
	final ConfirmationPanel owner;

	BoldStyleAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		// The panel selection wins over the focused component, so a focused element is ignored
		// while any item is selected.
		if (owner.selection.hasSelection()) {
			StyleHelper.applyStyleToItems(owner.getSelectedItems(), "font-bold");
			return true;
		} else if (component instanceof Element2) {
			StyleHelper.applyStyle((Element2) component, "font-bold");
			return true;
		}

		return false;
	}
}
