/*
 * Handles the Again button by tracing the last traced element again, sending the command field's
 * text, or "again" when that text is blank.
 */
package app.monitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * AgainAction is the action listener for Again button.
 */
final class AgainAction implements ActionListener {
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
    	String command = DebugWindow.commandField.getText();
    	if (command != null && command.trim().length() == 0) {
			command = "again";
		} else {
			// A non-blank command is sent once, so the field is emptied for the next entry.
			DebugWindow.commandField.setText("");
		}
		DebugWindow.trace(DebugWindow.lastTraced, command);
	}
}
