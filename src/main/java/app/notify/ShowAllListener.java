/*
 * Toggles which list the owner suggests from when the popup's check box changes, then restarts the
 * refresh timer so the suggestions are rebuilt from the new list.
 */
package app.notify;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class ShowAllListener implements ActionListener {
	final JCheckBox checkBox;
	final TagField owner;

	/**
	 * @param owner
	 * @param checkBox
	 */
	ShowAllListener(TagField owner, JCheckBox checkBox) {
		this.owner = owner;
		this.checkBox = checkBox;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Checked selects the primary items, unchecked the alternate list.
		owner.activeItems = checkBox.isSelected() ?
			owner.items :
			owner.allItems;
		owner.refreshTimer.restart();
	}
}
