/*
 * Forwards the from ... button to fillFromRevision, which writes a history selection into the from
 * field.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FromButtonListener implements ActionListener {
	final AbstractMergeDialog owner;
	FromButtonListener(AbstractMergeDialog owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.fillFromRevision();
	}
}
