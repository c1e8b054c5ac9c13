package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to updateSelected on the owning panel; holds no state of
 * its own.
 */
class VbNetUpdateListener implements ActionListener {

	final PersistenceTreePanel config;

	VbNetUpdateListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.updateSelected(e);
	}

}
