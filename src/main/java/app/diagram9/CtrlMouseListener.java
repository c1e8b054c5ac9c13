package app.diagram9;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CtrlMouseListener extends MouseAdapter {
	final KeyShortcutMonitor owner;

	CtrlMouseListener(final KeyShortcutMonitor owner) {
		this.owner = owner;
	}

	/**
	 * A mouse press while Ctrl is held (a Ctrl+click) counts as releasing Ctrl, so the state does
	 * not stay stuck in the Ctrl state.
	 */
	public void mousePressed(final MouseEvent e) {
		owner.onCtrlReleased(e.getComponent());
	}
}
