/*
 * Down button handler: selects the next rank combo item, if there is one.
 */
package app.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RankDownAction implements ActionListener
{
	final TaskPoolEditor owner;
	RankDownAction(TaskPoolEditor owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int idx = owner.rankCombo.getSelectedIndex();
		// E.g. index 2 of 4 becomes 3; index 3 stays.
		if (idx < owner.rankCombo.getItemCount() - 1) {
			owner.rankCombo.setSelectedIndex(idx + 1);
		}
	}


}
