/*
 * Keeps a revision field and its Show Log button in step with the enabled property of its Revision
 * radio button. Both are usable only when the radio is both enabled and selected, so the
 * all-revisions option, which disables the To radio, also disables the end field and its button.
 */
package app.revision;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class RevisionEnabledListener implements PropertyChangeListener {
		final JRadioButton revRadio;
		final JButton logButton;
		final JTextField revField;
		final MergeDialog2 dialog;

		RevisionEnabledListener( MergeDialog2 d, JRadioButton rButton, JButton button, JTextField textField ) {
			dialog = d;
			revRadio = rButton;
			logButton = button;
			revField = textField;
		}

		public void propertyChange(PropertyChangeEvent evt) {
			boolean flag = revRadio.isEnabled() && revRadio.isSelected();
			logButton.setEnabled(flag);
			revField.setEnabled(flag);
		}
	}	// class RevisionEnabledListener
