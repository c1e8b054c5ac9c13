/*
 * Handles closing the top-level JFrame: it asks the controller to offer saving changes, and only
 * if that is not cancelled does it hide the window and end the application.
 */
package app.selrinor;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

class MainWindowCloseListener extends WindowAdapter {

	final Component main;

	final JFrame frame;

	final SqlEditorToolBarFrame panel;

	MainWindowCloseListener(SqlEditorToolBarFrame panel, Component main, JFrame frame) {
		this.panel = panel;
		this.main = main;
		this.frame = frame;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Show save dialogs if necessary
		if (panel.controller.promptSaveChanges() == false) {
			// Cancelled
			return;
		}

		// Hide and shutdown
		main.setVisible(false);
		frame.dispose();
		// Exits the whole JVM, not just this window, once the frame is disposed.
		System.exit(0);
	}

}
