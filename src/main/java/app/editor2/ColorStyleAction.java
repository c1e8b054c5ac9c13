/*
 * Key action that applies the color style to every selected item when the owner panel has a
 * selection, or else to a focused Element2. It returns false when neither applies.
 */
package app.editor2;

import java.awt.Component;

import app.text.Element2;
import app.style.StyleHelper;
import app.textfocus.KeyAction;

class ColorStyleAction implements KeyAction {
	final ConfirmationPanel owner;

	ColorStyleAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		if (owner.selection.hasSelection()) {
			StyleHelper.applyStyleToItems(owner.getSelectedItems(), "color");
			return true;
		} else if (component instanceof Element2) {
			StyleHelper.applyStyle((Element2) component, "color");
			return true;
		}

		return false;
	}
}
