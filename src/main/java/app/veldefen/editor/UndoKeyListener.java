/*
 * Maps Ctrl+Z to undo and Ctrl+Y to redo on the CountEvent that the editor's buttons also use,
 * acting only on key press.
 */
package app.veldefen.editor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import app.undo.CountEvent;

/**
 * Handles the Ctrl+Z and Ctrl+Y key strokes.
 */
class UndoKeyListener implements KeyListener {
	final CountEvent undoManager;
	final VeldefenTextEditor editor;
	
	UndoKeyListener(VeldefenTextEditor _editor, CountEvent _count) {
		editor = _editor;
		undoManager = _count;
	}	
	
	/**
	 * A key pressed without Ctrl, and any other key pressed with Ctrl, is ignored.
	 */
	public void keyPressed(KeyEvent event) {
		if (event.isControlDown()) {
			if (event.getKeyCode() == KeyEvent.VK_Z) {
				undoManager.undo();		
			} else if (event.getKeyCode() == KeyEvent.VK_Y) {
				undoManager.redo();		
			}
		}
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}	
}
