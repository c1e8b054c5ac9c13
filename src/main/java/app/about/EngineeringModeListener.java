/*
 * Checkbox handler that turns engineering mode on or off through a flag file located by
 * AboutPanel. Ticking the box asks for confirmation and creates the file, and the box is unticked
 * again on refusal or failure. Unticking the box deletes the file and asks for a restart.
 */
package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.util.Logger;

class EngineeringModeListener implements ActionListener {
	final JCheckBox engineering;
	final LanguageManager m;
	final AboutPanel panel;

	EngineeringModeListener(AboutPanel panel, JCheckBox engineering, LanguageManager m) {
		this.panel = panel;
		this.engineering = engineering;
		this.m = m;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (engineering.isSelected()) {
			String title = m.translate("Engineering Mode");
			String message = m.translate("You should enable engineering mode ONLY when you are asked by Visual Paradigm.\nAre you sure you want to enable the mode?");
			int confirm = Dialogs.showConfirm(panel, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (confirm == JOptionPane.YES_OPTION) {
				try {
					// Create the flag file
					File f = panel.getEngineeringModeFile();
					// The mkdirs result is not checked: if the folder still does not exist,
					// createNewFile throws and the catch below handles it. An existing file is
					// left alone, because createNewFile then only returns false.
					f.getParentFile().mkdirs();
					f.createNewFile();
				} catch (IOException x) {
					Logger.error(x);
					engineering.setSelected(false);
					Dialogs.showMessage(panel, m.translate("Failed to enable engineering mode.") + "\n" + x.getMessage(), title, JOptionPane.ERROR_MESSAGE);
				}
			} else {
				engineering.setSelected(false);
			}
		} else {
			File f = panel.getEngineeringModeFile();
			// The restart notice appears only when a file was actually deleted; if none existed,
			// delete returns false and nothing is shown.
			if (f.delete()) {
				// Deleted the engineering mode file, inform the user to restart
				String title = m.translate("Engineering Mode");
				String message = m.translate("Please restart for the change to take effect.");
				Dialogs.showMessage(panel, message, title, JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
}
