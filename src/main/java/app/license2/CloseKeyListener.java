/*
 * Ends the whole JVM when the entry frame's Close button is pressed; the stored frame is not used.
 */
package app.license2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseKeyListener implements ActionListener{
	final KeyEntryFrame frame;
	CloseKeyListener(KeyEntryFrame frame){
		this.frame = frame;
	}	
	public void actionPerformed(ActionEvent e) {
		System.exit(0);
	}
}
