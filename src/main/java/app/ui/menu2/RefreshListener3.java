package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the model tree through the menu's getSelectedDbTables when the refresh item is chosen.
 */
class RefreshListener3 implements ActionListener {
	final ModelTreeMenu2 outer;

	RefreshListener3(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.outer.getSelectedDbTables();
	}
}
