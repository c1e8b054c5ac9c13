/*
 * Forwards the Merge button to acceptMerge, which validates the input before closing the dialog.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MergeActionListener implements ActionListener {
	final AbstractUrlMergeDialog owner;
	MergeActionListener(AbstractUrlMergeDialog owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.acceptMerge();
	}
}
