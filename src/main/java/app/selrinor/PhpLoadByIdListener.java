package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to loadSelected on the owning panel; holds no state of its
 * own.
 */
class PhpLoadByIdListener implements ActionListener {

	final PersistenceTreePanel config;

	PhpLoadByIdListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.loadSelected(e);
	}

}
