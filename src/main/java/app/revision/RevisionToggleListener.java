/*
 * Enables a revision field and its Show Log button only while its Revision radio is selected.
 * Choosing another option in the same group deselects the radio, which disables both; the matching
 * revision getter then returns -1.
 */
package app.revision;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

class RevisionToggleListener implements ItemListener {
		final JRadioButton revRadio;
		final JButton logButton;
		final JTextField revField;
		final MergeDialog2 dialog;

		RevisionToggleListener( MergeDialog2 d, JRadioButton revisionButton, JButton button, JTextField textField ) {
			dialog = d;
			revRadio = revisionButton;
			logButton = button;
			revField = textField;
		}

		public void itemStateChanged(ItemEvent e) {
			boolean flag = revRadio.isSelected();
			logButton.setEnabled(flag);
			revField.setEnabled(flag);
		}
	}	// class RevisionToggleListener
