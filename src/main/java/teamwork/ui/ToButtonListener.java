/*
 * Forwards the to ... button to fillToRevision, which writes a history selection into the to
 * field.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToButtonListener implements ActionListener {
	final AbstractMergeDialog owner;
	ToButtonListener(AbstractMergeDialog owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.fillToRevision();
	}
}
