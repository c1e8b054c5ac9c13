/*
 * Button handler that forwards each click to the panel's applyChanges, ignoring the event itself.
 */
package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	final AboutPanel panel;

	RefreshListener(AboutPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.applyChanges();
	}

}
