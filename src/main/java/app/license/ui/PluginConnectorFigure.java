package app.license.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * Selects the whole text of the field that gains focus, so typing replaces it.
 */
class PluginConnectorFigure extends FocusAdapter {

	public void focusGained(FocusEvent e) {
		if (e.getComponent() instanceof JTextComponent) {
			((JTextComponent) e.getComponent()).selectAll();
		}
	}
}
