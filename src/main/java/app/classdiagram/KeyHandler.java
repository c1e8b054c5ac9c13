/*
 * Forwards every key press to the CompartmentPane static handler, together with the owning pane.
 */
package app.classdiagram;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyHandler extends KeyAdapter {
	final CompartmentPane owner;
	
	KeyHandler(CompartmentPane compartmentPane) {
		this.owner = compartmentPane;
	}

	@Override
	public void keyPressed(KeyEvent keyEvent) {
		CompartmentPane.handleKeyPressed(owner, keyEvent);
	}
	
}
