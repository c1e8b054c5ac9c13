/*
 * Mouse listener that opens its panel's permission dialog each time a mouse button is released
 * over the component it is attached to.
 */
package app.ui.actions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PanelClickListener extends MouseAdapter {
	final PermissionMessagePanel panel;

	PanelClickListener(final PermissionMessagePanel panel) {
		super();
		this.panel = panel;
	}

	public void mouseReleased(final MouseEvent e) {
		panel.showPermissionDialog();
	}
}
