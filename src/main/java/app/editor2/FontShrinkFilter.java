/*
 * A key action that reduces the panel's shared font settings and returns FontShrinkHelper's result
 * as the action's outcome.
 */
package app.editor2;

import java.awt.Component;

import app.textfocus.KeyAction;
import app.style.FontShrinkHelper;

class FontShrinkFilter implements KeyAction {
	public FontShrinkFilter(ConfirmationPanel panel) {
		super();
		this.panel = panel;
	}
	private final ConfirmationPanel panel;
	
	@Override
	public boolean perform(Component comp) {
		return FontShrinkHelper.shrink(panel.fontSettings);
	}
}
