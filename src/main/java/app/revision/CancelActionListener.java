/*
 * Routes the Cancel button to the dialog's onCancel, which sets the cancel result and closes the
 * dialog, so showDialog returns null.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
		final MergeDialog2 dialog;

		CancelActionListener( MergeDialog2 d ) { dialog = d; }

		public void actionPerformed(ActionEvent arg0) {
			dialog.onCancel();
		}
	}	// class CancelActionListener
