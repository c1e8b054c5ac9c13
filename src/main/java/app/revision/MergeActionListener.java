/*
 * Routes the OK button to the dialog's validateAndMerge, which closes the dialog with an OK result
 * only after the URL and revisions pass its checks.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for action events.
 */
class MergeActionListener implements ActionListener {
	final MergeDialog2 dialog;

	MergeActionListener( MergeDialog2 d ) { dialog = d; }

	public void actionPerformed(ActionEvent arg0) {
		dialog.validateAndMerge();
	}
}	// class MergeActionListener
