/*
 * Passes a Remove button press to KeyGenFrame.removeSelected, which drops the selected paths from
 * the list.
 */
package app.license2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveFileListener implements ActionListener {
	final KeyGenFrame frame;
	RemoveFileListener(KeyGenFrame frame ){
		this.frame = frame;
	}	
	public void actionPerformed(ActionEvent e) {
		this.frame.removeSelected();
	}
}
