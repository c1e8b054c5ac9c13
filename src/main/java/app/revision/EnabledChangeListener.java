/*
 * Recomputes the OK button state whenever a revision field is enabled or disabled, because
 * updateButtons counts a disabled field as filled.
 */
package app.revision;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EnabledChangeListener implements PropertyChangeListener {
	final MergeDialog2 dialog;
	
	EnabledChangeListener( MergeDialog2 d ) { dialog = d; }

		public void propertyChange(PropertyChangeEvent evt) {
			dialog.updateButtons();
		}
	}	// class EnabledChangeListener
