/*
 * Handles the Refresh button by rerunning the debug frame's refresh(), which clears every stage
 * tab and rebuilds the selected one.
 */
package app.but;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	final DebugFrame frame;

	RefreshListener(DebugFrame frame) {
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.frame.refresh();
	}
}
