/*
 * Forwards its button's action to confirmRevisionMerge, which records OK_OPTION and closes the
 * dialog.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartRevisionListener implements ActionListener {
	final AbstractMergeDialog owner;
	StartRevisionListener(AbstractMergeDialog owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.confirmRevisionMerge();
	}
}
