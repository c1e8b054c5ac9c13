package app.perforce.sync;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps the provider's pattern lock alive while the pattern synchronization runs.
 */
class ConfigActionListener implements ActionListener {
	final PerforceProvider owner;

	ConfigActionListener(PerforceProvider owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		this.owner.getRefresher().start();
	}
}
