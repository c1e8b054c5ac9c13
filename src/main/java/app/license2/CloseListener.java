/*
 * Passes the key generation frame's Close button press to KeyGenFrame.exit, which ends the JVM.
 */
package app.license2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
	final KeyGenFrame frame;
	CloseListener(KeyGenFrame frame ){
		this.frame = frame;
	}	
	public void actionPerformed(ActionEvent e) {
		this.frame.exit();
	}
}
