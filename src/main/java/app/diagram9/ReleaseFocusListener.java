/*
 * Attached while Alt-key monitoring runs. On focus loss it ends monitoring and records the
 * focus-lost action, -2, with mode 2, the monitoring state's value.
 */
package app.diagram9;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ReleaseFocusListener implements FocusListener {
	final KeyShortcutMonitor owner;

	ReleaseFocusListener(final KeyShortcutMonitor owner) {
		this.owner = owner;
	}

	public void focusGained(final FocusEvent e) {
	}

	public void focusLost(final FocusEvent e) {
		owner.releaseKeyMonitor2(e.getComponent());
		owner.recordKey(-2, 2);
	}
}
