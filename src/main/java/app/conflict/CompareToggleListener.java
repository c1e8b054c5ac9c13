/*
 * Forwards the Compare toggle's new state to the dialog, which shows the split compare preview
 * when pressed and the default detail card when released.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

class CompareToggleListener implements ActionListener {

	final JToggleButton button;
	final CommitDialog dialog;

	CompareToggleListener(CommitDialog aThis, JToggleButton compare) {
		dialog = aThis;
		this.button = compare;
	}

	public void actionPerformed(ActionEvent e) {
		boolean comp = button.isSelected();
		dialog.showCompare(comp);
	}
}
