/*
 * A key action that hands the component to panel.select and always reports false to its caller.
 */
package app.editor2;

import java.awt.Component;

import app.textfocus.KeyAction;

class ComponentFilterAdapter implements KeyAction {
	public ComponentFilterAdapter(ConfirmationPanel panel) {
		super();
		this.panel = panel;
	}
	private final ConfirmationPanel panel;

	public boolean perform(Component comp) {
		// defer to panel's selection logic
		panel.select(comp);
		return false;
	}
}
