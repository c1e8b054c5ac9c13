/*
 * Forwards a button press to the review dialog's onClose, which closes it with result 2.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
	
	final DiagramReviewDialog dialog;
	
	CloseListener(DiagramReviewDialog dialog) {
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {
		this.dialog.onClose();
	}
	
}
