/*
 * Passes the Generate button press to KeyGenFrame.generateKeys, which writes a .vfl for each
 * listed key.
 */
package app.license2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GenerateListener implements ActionListener {
	final KeyGenFrame frame;
	GenerateListener(KeyGenFrame frame ){
		this.frame = frame;
	}	
	public void actionPerformed(ActionEvent e) {
		this.frame.generateKeys();
	}
}
