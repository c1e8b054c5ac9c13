package app.menu6;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.dropdown.OptionDialog;
import app.menu7.MenuToggle;

/**
 * Remaps anonymous action listener to an error dialog
 */

class ComboErrorListener implements ActionListener {

	final MenuToggle descriptor;
	final ActionComboBox owner;
	
	ComboErrorListener(ActionComboBox owner, MenuToggle descriptor) {
		this.owner = owner;
		this.descriptor = descriptor;
	}

	public void actionPerformed(ActionEvent e) {
		// The descriptor's shortcut is used as given, untranslated.
		OptionDialog.showMessageDialog(SwingUtilities.getRoot(owner), "Action \"" + descriptor.getShortcut() + "\" not yet implement");
	}

}
