/*
 * Mouse listener that passes both mouse presses and mouse releases, with the original event, to
 * the owning panel's showPopup.
 */
package app.checkout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickListener extends MouseAdapter {
	final TeamworkPanel owner;

	MouseClickListener(TeamworkPanel teamworkPanel) {
		this.owner = teamworkPanel;
	}

	@Override
	public void mouseReleased(MouseEvent me) {
		this.owner.showPopup(me);
	}

	@Override
	public void mousePressed(MouseEvent me) {
		this.owner.showPopup(me);
	}
}
