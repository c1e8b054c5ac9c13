/*
 * Starts the import when Enter is pressed in the path editor, but only while the drop-down is
 * closed, so Enter used to pick a listed path does not also import.
 */
package app.ui.importdialog;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class EnterKeyListener implements KeyListener {

	final ImportDialog dialog;

	EnterKeyListener(ImportDialog importDialog) {
		this.dialog = importDialog;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			if (!dialog.pathCombo.isPopupVisible())
				dialog.onImport();
	}

	public void keyReleased(KeyEvent e) {
	}

}
