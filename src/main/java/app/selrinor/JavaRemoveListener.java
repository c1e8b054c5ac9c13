package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to removeSelected on the owning panel; holds no state of
 * its own.
 */
class JavaRemoveListener implements ActionListener {

	final PersistenceTreePanel config;

	JavaRemoveListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.removeSelected(e);
	}

}
