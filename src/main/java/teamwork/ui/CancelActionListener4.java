/*
 * Handles the cancel button by making the URL merge dialog record CANCEL_OPTION and close.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener4 implements ActionListener {
	final AbstractUrlMergeDialog owner;
	CancelActionListener4(AbstractUrlMergeDialog owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.cancelMerge();
	}
}
