/*
 * Key action that applies the font-italic style to every selected item when the owner panel has a
 * selection, or else to a focused Element2. It returns false when neither applies.
 */
package app.editor2;

import java.awt.Component;

import app.text.Element2;
import app.style.StyleHelper;
import app.textfocus.KeyAction;

class ItalicStyleAction implements KeyAction {
	final ConfirmationPanel owner;

	ItalicStyleAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		if (owner.selection.hasSelection()) {
			StyleHelper.applyStyleToItems(owner.getSelectedItems(), "font-italic");
			return true;
		} else if (component instanceof Element2) {
			StyleHelper.applyStyle((Element2) component, "font-italic");
			return true;
		}

		return false;
	}
}
