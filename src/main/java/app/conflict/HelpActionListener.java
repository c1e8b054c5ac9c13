/*
 * Help button handler that asks the dialog to show its legend dialog over the panel.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpActionListener implements ActionListener {
	final CommitDialog dialog;

	HelpActionListener(CommitDialog aThis) {
		dialog = aThis;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.showHelp();
	}
} // class HelpActionListener
