/*
 * Disables the To panel's Head Revision and Revision radio buttons while the dialog's
 * all-revisions option is selected, and re-enables them when it is cleared.
 */
package app.revision;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AllRevisionsListener implements ItemListener {
		final MergeDialog2 dialog;

		AllRevisionsListener( MergeDialog2 d ) { dialog = d; }

		public void itemStateChanged(ItemEvent e) {
			dialog.setEndRevisionsEnabled(!dialog.allRevsCheckBox.isSelected());
		}
	}	// class AllRevisionsListener
