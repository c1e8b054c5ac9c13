/*
 * Opens the menu host's programming language configuration, owned by the root window of the
 * component the model menu was shown on.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ConfigureLanguageListener implements ActionListener {

	final ModelTreeMenu2 outer;

	ConfigureLanguageListener(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.outer.tree.getMenuHost().openLanguageConfig(
				SwingUtilities.getRoot(this.outer.getInvoker()));
	}
}
