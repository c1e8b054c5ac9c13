/*
 * Forwards every key press in the editor field to the owner's handleKeyPressed for typing and
 * completion.
 */
package app.menu6;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AutoCompleteKeyAdapter extends KeyAdapter {
	final AutoCompleteComboBox owner;
	AutoCompleteKeyAdapter(AutoCompleteComboBox owner) {
		this.owner = owner;
	}
	@Override
	public void keyPressed(KeyEvent e) {
  	owner.handleKeyPressed(e);
	}
}
