/*
 * Focus listener added to a component while Ctrl is held. Losing focus ends the Ctrl state through
 * the monitor's onCtrlReleased, just as releasing the Ctrl key would.
 */
package app.diagram9;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class CtrlFocusListener implements FocusListener {
	final KeyShortcutMonitor owner;

	CtrlFocusListener(final KeyShortcutMonitor owner) {
		this.owner = owner;
	}

	public void focusGained(final FocusEvent e) {
	}

	public void focusLost(final FocusEvent e) {
		owner.onCtrlReleased(e.getComponent());
	}
}
