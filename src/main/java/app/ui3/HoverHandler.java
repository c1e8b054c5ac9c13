/*
 * Mouse listener for a LabelButton: when the pointer enters, it calls setFlat(false) on the
 * button, and when the pointer leaves, setFlat(true), repainting the button each time so the
 * change shows.
 */
package app.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverHandler extends MouseAdapter {
	final LabelButton owner;
	HoverHandler(LabelButton owner) {
		this.owner = owner;
	}
/**
 * @see MouseListener#mouseEntered(java.awt.event.MouseEvent)
 */
public void mouseEntered(MouseEvent ev) {
	owner.setFlat(false);
	owner.repaint();
}
/**
 * @see MouseListener#mouseExited(java.awt.event.MouseEvent)
 */
public void mouseExited(MouseEvent ev) {
	owner.setFlat(true);
	owner.repaint();
}
}
