package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Opens the menu host's hidden relationship view for the menu's repository, owned by the invoker's
 * root window.
 */
class HiddenRelationshipsListener implements ActionListener {
	final ModelTreeMenu2 outer;

	HiddenRelationshipsListener(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.outer.tree.getMenuHost().openHiddenRelationships(this.outer.context,
				SwingUtilities.getRoot(this.outer.getInvoker()));
	}
}
