/*
 * Action listener for the review dialog's Close button; it cancels the dialog, which sets result 2
 * and closes it.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {
	final DiagramReviewDialog owner;

	CloseButtonListener(DiagramReviewDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onCancel();
	}
}
