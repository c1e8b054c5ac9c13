/*
 * Keyboard shortcuts for the commit dialog: Ctrl+Enter confirms it and Escape cancels it.
 */
package app.branch;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class DialogKeyListener implements KeyListener {
	final CommitDialog owner;

	DialogKeyListener(CommitDialog owner) {
		this.owner = owner;
	}

	public void keyPressed(KeyEvent e) {
		// do nothing
	}

	public void keyReleased(KeyEvent e) {
		// do nothing
	}

	public void keyTyped(KeyEvent e) {
		int key = e.getKeyCode();
		char extendedKey = e.getKeyChar();
		// Both the key code and the typed character are compared, so either form of Enter or
		// Escape is recognized; Enter without Ctrl does nothing here.
		if ((KeyEvent.VK_ENTER == key || '\n' == extendedKey)
				&& e.isControlDown()) {
			owner.onOk();
		} else if (key == KeyEvent.VK_ESCAPE || extendedKey == '\u001B') {
			owner.onCancel();
		}
	}

}
