/*
 * Passes an Auto button press to the dialog, which starts detecting the from URL on a worker
 * thread.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDetectListener implements ActionListener {
		final MergeDialog2 dialog;

		AutoDetectListener( MergeDialog2 d ) { dialog = d; }

		public void actionPerformed(ActionEvent e) {
			dialog.startAutoDetect();
		}
	}
