/*
 * Passes the check box state to the delete dialog on every toggle, so checking the box shows
 * hidden tree items and unchecking it hides them.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class ShowTagToggleListener implements ActionListener {
	final JCheckBox checkBox;
	final ShowTagDeleteDialog owner;

	ShowTagToggleListener(ShowTagDeleteDialog owner, JCheckBox checkBox) {
		this.owner = owner;
		this.checkBox = checkBox;
	}

	public void actionPerformed(ActionEvent e) {
		owner.setControlsEnabled(checkBox.isSelected());
	}
}
