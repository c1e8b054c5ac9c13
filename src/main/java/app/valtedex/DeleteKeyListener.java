/*
 * Key listener on the shape grid that forwards Delete key presses to the library's deleteSelected,
 * which does nothing when no item is selected.
 */
package app.valtedex;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Handles Delete key presses in the shape grid */
public class DeleteKeyListener implements KeyListener {

	private final ShapeLibrary library;

	public DeleteKeyListener(ShapeLibrary library) {
		this.library = library;
	}

	public void keyTyped(KeyEvent e) { }

	public void keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_DELETE) {
			library.deleteSelected();
		}
	}

	public void keyReleased(KeyEvent e) { }
}
