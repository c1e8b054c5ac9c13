/*
 * Forwards its button's action to confirmAllMerge, which records CANCEL_OPTION and closes the
 * dialog.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EndRevisionListener implements ActionListener {
	final AbstractMergeDialog owner;
	EndRevisionListener(AbstractMergeDialog owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.confirmAllMerge();
	}
}
