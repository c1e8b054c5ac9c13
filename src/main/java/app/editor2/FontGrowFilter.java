/*
 * A key action that enlarges the panel's shared font settings and returns FontGrowHelper's result
 * as the action's outcome.
 */
package app.editor2;

import java.awt.Component;

import app.textfocus.KeyAction;
import app.style.FontGrowHelper;

class FontGrowFilter implements KeyAction {
	public FontGrowFilter(ConfirmationPanel panel) {
		super();
		this.panel = panel;
	}
	private final ConfirmationPanel panel;
	
	@Override
	public boolean perform(Component comp) {
		return FontGrowHelper.grow(panel.fontSettings);
	}
}
