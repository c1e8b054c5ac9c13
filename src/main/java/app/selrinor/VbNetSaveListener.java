package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to saveSelected on the owning panel; holds no state of its
 * own.
 */
class VbNetSaveListener implements ActionListener {

	final PersistenceTreePanel config;

	VbNetSaveListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.saveSelected(e);
	}

}
