package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to getSelected on the owning panel; holds no state of its
 * own.
 */
class PhpGetListener implements ActionListener {

	final PersistenceTreePanel config;

	PhpGetListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.getSelected(e);
	}

}
