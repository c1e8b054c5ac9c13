/*
 * On each action, shifts the debug window's text areas one step back through
 * NativeHandler.rotateAreas.
 */
package command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CleanUpListener implements ActionListener {

	final NativeHandler handler;

	CleanUpListener(NativeHandler handler){
		this.handler = handler;
	}

	public void actionPerformed(ActionEvent e) {
		NativeHandler.rotateAreas();
	}
}
