package app.shapestyle;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter edits the chosen style and Delete deletes it, as their buttons would. */
class ListKeyListener extends KeyAdapter {

	final StyleManagerPanel owner;

	ListKeyListener(StyleManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER && owner.getEditButton().isEnabled()) {
			owner.editStyle(false);
		} else if (event.getKeyCode() == KeyEvent.VK_DELETE && owner.getDeleteButton().isEnabled()) {
			owner.deleteStyle();
		}
	}
}
