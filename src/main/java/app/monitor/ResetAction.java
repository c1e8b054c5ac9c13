package app.monitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ResetAction is the action listener for Reset button.
 */
final class ResetAction implements ActionListener {
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Unlike resetAll, this does not call owner.markUpdated.
		DebugWindow.syncElement(DebugWindow.lastTraced);
		DebugWindow.trace(DebugWindow.lastTraced, "reset");
	}
}
