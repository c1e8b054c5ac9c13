package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to deleteSelected on the owning panel; holds no state of
 * its own.
 */
class VbNetDeleteListener implements ActionListener {

	final PersistenceTreePanel config;

	VbNetDeleteListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.deleteSelected(e);
	}

}
