/*
 * Key action that asks FocusUtil to focus the owner panel's fontSettings component and returns
 * whether that succeeded.
 */
package app.editor2;

import java.awt.Component;

import app.style.FocusUtil;
import app.textfocus.KeyAction;

class ColorStyleCheck implements KeyAction {
	final ConfirmationPanel owner;

	ColorStyleCheck(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		return FocusUtil.requestFocus(owner.fontSettings);
	}
}
