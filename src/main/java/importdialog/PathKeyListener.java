/*
 * Makes Enter in the path editor act like OK, but only while the combo's drop-down is closed;
 * Enter pressed with the list open is left to the combo.
 */
package importdialog;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class PathKeyListener implements KeyListener {
	final ImportDialog owner;

	PathKeyListener(ImportDialog owner) {
		this.owner = owner;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (!owner.pathCombo.isPopupVisible())
		    	owner.onOk();
		}
	}

	public void keyReleased(KeyEvent e) {
	}
}
