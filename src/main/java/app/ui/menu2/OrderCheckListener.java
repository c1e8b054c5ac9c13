package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the packages check box's new state to applyShowPackages, which updates the tree model and
 * then the UI.
 */
class OrderCheckListener implements ActionListener {
	
	final ModelTreeMenu2 outer;

	OrderCheckListener(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.outer.applyShowPackages(this.outer.orderCheck.isSelected());
	}
}
