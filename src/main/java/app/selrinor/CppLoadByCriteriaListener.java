package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to loadByCriteria on the owning panel; holds no state of
 * its own.
 */
class CppLoadByCriteriaListener implements ActionListener {

	final PersistenceTreePanel config;

	CppLoadByCriteriaListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.loadByCriteria(e);
	}

}
