package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the tree panel's onSelectAction; holds no state of its
 * own.
 */
class SelectMenuListener implements ActionListener {

	final DatabaseTreePanel panel;

	SelectMenuListener(DatabaseTreePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onSelectAction(e);
	}

}
