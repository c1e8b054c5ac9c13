/*
 * Fluent wrapper for adjusting a popup command button; each step returns this and does nothing
 * when the button is null.
 */
package app.diagram11;

import app.ribbon.menu.PopupCommandButton;

public class ButtonChain {
	
	public final PopupCommandButton button;

	public ButtonChain(PopupCommandButton button) {
		this.button = button; 
	}

	public ButtonChain disableFocus() {
		if (button != null)
			button.setFocusable(false);
		return this;
	}

	public ButtonChain applyDefaults() {
		if (button != null)
			RibbonBuilder.applyButtonDefaults(button);
		return this;
	}
}
