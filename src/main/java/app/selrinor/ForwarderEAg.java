package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to loadByQualifier on the owning panel; holds no state of
 * its own.
 */
class ForwarderEAg implements ActionListener {

	final PersistenceTreePanel config;

	ForwarderEAg(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.loadByQualifier(e);
	}

}
