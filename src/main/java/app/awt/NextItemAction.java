package app.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Next: moves the status on to the following one in the combo's order.
 */
class NextItemAction implements ActionListener {

	final TaskPoolEditor owner;

	NextItemAction(TaskPoolEditor owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int idx = owner.statusCombo.getSelectedIndex();
		if (idx < owner.statusCombo.getItemCount() - 1) {
			owner.statusCombo.setSelectedIndex(idx + 1);
		}
	}
}
