/*
 * Handles closing the project dialog: it refreshes the editors, saves the controller's documents
 * into the project, and then closes the dialog only if resetting the dirty state succeeds.
 */
package app.selrinor;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.dialog.DialogWindow;

class ProjectWindowCloseListener extends WindowAdapter {

	final Component main;

	final DialogWindow dframe;

	final SqlEditorToolBarFrame panel;

	ProjectWindowCloseListener(SqlEditorToolBarFrame panel, Component main, DialogWindow dframe) {
		this.panel = panel;
		this.main = main;
		this.dframe = dframe;
	}

	@Override
	public void windowClosing(WindowEvent e) {

		panel.controller.refreshEditors();

		panel.controller.getDocuments().save(panel.controller.getProject());

		// Because the dialog's default close is DO_NOTHING_ON_CLOSE, a false result here leaves it
		// open.
		if (panel.controller.resetDirtyState()) {
			main.setVisible(false);
			dframe.dispose();
		}
	}

}
