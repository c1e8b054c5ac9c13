/*
 * Lets Enter in the path editor accept the import dialog, but only while the combo box's drop-down
 * list is closed, so Enter used to pick a list entry does not also accept.
 */
package app.importer2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EnterKeyListener implements KeyListener {

	final ImportDialog dialog;
	
	EnterKeyListener(ImportDialog dialog) {
		this.dialog = dialog;
	}
	
	public void keyPressed(KeyEvent ev) {
		
		if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
			if (!dialog.pathBox.isPopupVisible()) {
				dialog.onAccept();
			}
		}
	}
	public void keyReleased(KeyEvent ev) {
	}
	
	public void keyTyped(KeyEvent ev) {
	}
	
}
