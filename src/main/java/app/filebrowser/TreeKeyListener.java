/*
 * Maps Enter, F2 and Delete to panel actions and consumes those key events so that the tree's own
 * key bindings don't also act on them; other keys pass through.
 */
package app.filebrowser;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class TreeKeyListener implements KeyListener {
	final FileTree2 tree;

	TreeKeyListener(FileTree2 tree) {
		this.tree = tree;
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			tree.context.showInFolder();
			e.consume();
			break;
		case KeyEvent.VK_F2:
			tree.context.showFolderAction();
			e.consume();
			break;
		case KeyEvent.VK_DELETE:
			tree.context.copyAction();
			e.consume();
			break;
		default:
			break;
		}
	}

}
