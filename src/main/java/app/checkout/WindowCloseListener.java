/*
 * Window adapter that calls the owning panel's clearStatus when the window is closing; other
 * window events are ignored.
 */
package app.checkout;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
	final TeamworkPanel owner;

	WindowCloseListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	@Override
	public void windowClosing(WindowEvent we){
		owner.clearStatus();
	}
}
