/*
 * Key listener that passes each key press to the owner's handleKey, with false as the second
 * argument.
 */
package app.grid2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyForwarder extends KeyAdapter { // for keyboard forwarding
    final ColumnListPanel owner;

	KeyForwarder(ColumnListPanel owner) {
		this.owner = owner;
    }

	public void keyPressed(KeyEvent e) {
		owner.handleKey(e, false);
	}
}
