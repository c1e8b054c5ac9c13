package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to removeSelected on the owning panel; holds no state of
 * its own.
 */
class CSharpRemoveListener implements ActionListener {

	final PersistenceTreePanel config;

	CSharpRemoveListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.removeSelected(e);
	}

}
