package app.monitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ClearAction is the action listener for Clear button.
 */
final class ClearAction implements ActionListener {
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Tabs are refreshed before the "clear" trace; nothing is traced when lastTraced is null.
		DebugWindow.refreshTabs();
		DebugWindow.trace(DebugWindow.lastTraced, "clear");
	}
}
