/*
 * Handles the Auto button by asking the dialog to start its background default-revision lookup.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoMergeListener implements ActionListener {
	final AbstractUrlMergeDialog owner;
	AutoMergeListener( AbstractUrlMergeDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.startLoading();
	}
}
