/*
 * Mouse listener that passes every press and release event to the panel's showListPopup; other
 * mouse events are ignored.
 */
package app.branch;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseSelectListener extends MouseAdapter {

	final TeamworkPanel owner;

	MouseSelectListener(TeamworkPanel panel) {
		owner = panel;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		owner.showListPopup(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		owner.showListPopup(e);
	}

}
