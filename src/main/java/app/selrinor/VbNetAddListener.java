package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to addSelected on the owning panel; holds no state of its
 * own.
 */
class VbNetAddListener implements ActionListener {

	final PersistenceTreePanel config;

	VbNetAddListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.addSelected(e);
	}

}
