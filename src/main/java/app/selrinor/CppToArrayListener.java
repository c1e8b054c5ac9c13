package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to toArraySelected on the owning panel; holds no state of
 * its own.
 */
class CppToArrayListener implements ActionListener {

	final PersistenceTreePanel config;

	CppToArrayListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.toArraySelected(e);
	}

}
