/*
 * Re-evaluates the OK button after every edit to either revision field's text, so OK stays
 * disabled while an enabled revision field is blank.
 */
package app.revision;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class RangeDocumentListener implements DocumentListener {

		final MergeDialog2 dialog;
		 
		RangeDocumentListener( MergeDialog2 d ) { dialog = d; }

		public void removeUpdate(DocumentEvent arg0) {
			dialog.updateButtons();
		}

		public void insertUpdate(DocumentEvent arg0) {
			dialog.updateButtons();
		}

		public void changedUpdate(DocumentEvent arg0) {
			dialog.updateButtons();
		}
	}
