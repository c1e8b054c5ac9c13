/*
 * Lets Enter in the path editor confirm the dialog, the same as pressing OK.
 */
package app.rhapsody;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EnterKeyListener implements KeyListener {
	final RhapsodyImportDialog dialog;

	EnterKeyListener(RhapsodyImportDialog dialog) {
		this.dialog = dialog;
	}

	public void keyTyped(KeyEvent e) {

	}

	public void keyPressed(KeyEvent e) {
		// Enter is ignored while the drop-down list is showing.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && !dialog.pathBox.isPopupVisible()) {
			dialog.onOk();
		}
	}

	public void keyReleased(KeyEvent e) {

	}          
}
