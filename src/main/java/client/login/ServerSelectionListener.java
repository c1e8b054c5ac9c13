/*
 * Handles a new server combo choice by making it the dialog's current type and showing its status.
 * It enables the inputs only when ProjectFiles reports the type available, and shows the user name
 * and password only when the panel supports switching.
 */
package client.login;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

import teamwork.update.ProjectFiles;

class ServerSelectionListener implements ItemListener {
	final LoginDialog dialog;

	ServerSelectionListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	public void itemStateChanged(ItemEvent e)	{
		// Ignores the deselect event for the old item, so each change is handled once.
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		ScmPanel currentPanel = dialog.serverCombo.getSelectedType();
		boolean ok = ProjectFiles.isAvailable(currentPanel.getTypeIndex());

		dialog.setCurrentType(currentPanel);
		dialog.showStatus();
		dialog.setFieldsEnabled(ok);
		dialog.setFieldsVisible(currentPanel.supportsSwitch());
		dialog.currentType.setFieldsEnabled(ok);

		// relayout now when visible, otherwise once the dialog is shown
		if (dialog.isShowing()) {
			dialog.onLayoutReady();
		} else {
			SwingUtilities.invokeLater(new DeferredLayoutTask(this));
		}
	}
}
