package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to insertSelected on the owning panel; holds no state of
 * its own.
 */
class CppInsertListener implements ActionListener {

	final PersistenceTreePanel config;

	CppInsertListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.insertSelected(e);
	}

}
