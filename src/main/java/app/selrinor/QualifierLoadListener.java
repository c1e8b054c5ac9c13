package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to loadByQualifier on the owning panel; holds no state of
 * its own.
 */
class QualifierLoadListener implements ActionListener {

	final PersistenceTreePanel config;

	QualifierLoadListener(PersistenceTreePanel config) {
		this.config = config;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		config.loadByQualifier(e);
	}

}
