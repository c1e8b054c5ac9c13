/*
 * Up button handler: selects the previous rank combo item, if there is one.
 */
package app.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RankUpAction implements ActionListener
{
	final TaskPoolEditor owner;
	RankUpAction(TaskPoolEditor owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int idx = owner.rankCombo.getSelectedIndex();
		// Index -1 (no selection) and index 0 are left unchanged.
		if (idx > 0) {
			owner.rankCombo.setSelectedIndex(idx - 1);
		}
	}


}
