/*
 * Clears the main, second, third and debug text areas of the debug window together, through
 * NativeHandler's static fields, when the action fires.
 */
package command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CleanUpAllListener implements ActionListener {
	final NativeHandler handler;

	CleanUpAllListener(NativeHandler handler) {
		this.handler = handler;
	}

	public void actionPerformed(ActionEvent e) {
		NativeHandler.mainArea.setText("");
		NativeHandler.secondArea.setText("");
		NativeHandler.thirdArea.setText("");
		NativeHandler.debugArea.setText("");
	}
}
