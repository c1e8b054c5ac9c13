/*
 * Forwards an Add button press to KeyGenFrame.addFiles, which opens a multi-select chooser for key
 * files.
 */
package app.license2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFileListener implements ActionListener {
	final KeyGenFrame frame;
	AddFileListener(KeyGenFrame frame ){
		this.frame = frame;
	}	
	public void actionPerformed(ActionEvent e) {
		this.frame.addFiles();
	}
}
