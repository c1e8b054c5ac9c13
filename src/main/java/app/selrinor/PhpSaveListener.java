package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to saveSelected on the owning panel; holds no state of its
 * own.
 */
class PhpSaveListener implements ActionListener {

	final PersistenceTreePanel config;

	PhpSaveListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.saveSelected(e);
	}

}
