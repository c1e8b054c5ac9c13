/*
 * Delegates a menu click to the configure method of the ElementContextMenu captured at
 * construction.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureActionListener implements ActionListener {
	ConfigureActionListener(ElementContextMenu menu) {
		owner = menu;
	}

	public void actionPerformed(ActionEvent actionevent) {
		owner.configure();
	}

	final ElementContextMenu owner;
}
