package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Opens the menu host's viewless element view for the menu's repository, owned by the invoker's
 * root window.
 */
class ViewlessElementsListener implements ActionListener {
	final ModelTreeMenu2 outer;

	ViewlessElementsListener(ModelTreeMenu2 outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.outer.tree.getMenuHost().openViewless(this.outer.context,
				SwingUtilities.getRoot(this.outer.getInvoker()));
	}
}
