package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to loadSelected on the owning panel; holds no state of its
 * own.
 */
class CppLoadByIdListener implements ActionListener {

	final PersistenceTreePanel config;

	CppLoadByIdListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.loadSelected(e);
	}

}
