package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the subdiagram check box's new state to applyShowSubdiagrams, which updates the tree
 * model and then the UI.
 */
class GroupCheckListener implements ActionListener {
	final ModelTreeMenu2 outer;

	GroupCheckListener(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.outer.applyShowSubdiagrams(this.outer.groupCheck.isSelected());
	}
}
