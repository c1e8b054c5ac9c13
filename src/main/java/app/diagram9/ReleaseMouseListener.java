package app.diagram9;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ReleaseMouseListener extends MouseAdapter {
	final KeyShortcutMonitor owner;

	ReleaseMouseListener(final KeyShortcutMonitor owner) {
		this.owner = owner;
	}

	/**
	 * A mouse press ends monitoring as a lost focus does, and reports ACTION_FOCUS_LOST (-2) with
	 * the monitoring mode (2).
	 */
	public void mousePressed(final MouseEvent e) {
		owner.releaseKeyMonitor2(e.getComponent());
		owner.recordKey(-2, 2);
	}
}
