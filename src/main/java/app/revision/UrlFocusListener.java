/*
 * Selects all of the start revision text when that field gains focus, so typing replaces the old
 * value; losing focus does nothing.
 */
package app.revision;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class UrlFocusListener implements FocusListener {
		
		final MergeDialog2 dialog;
		
		UrlFocusListener( MergeDialog2 d ) { dialog = d; }

		/**
		 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
		 */
		public void focusGained(FocusEvent arg0) {
			dialog.startRevField.selectAll();
		}

		/**
		 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
		 */
		public void focusLost(FocusEvent arg0) {
		}
	}
