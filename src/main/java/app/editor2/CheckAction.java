/*
 * Key action that delegates wholly to the owner panel's copyItems and returns its result.
 */
package app.editor2;

import java.awt.Component;

import app.textfocus.KeyAction;

class CheckAction implements KeyAction {
	final ConfirmationPanel owner;

	CheckAction(ConfirmationPanel owner) {
		this.owner = owner;
	}

	public boolean perform(Component component) {
		return owner.copyItems();
	}
}
