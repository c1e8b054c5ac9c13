/*
 * Moves or resizes one component as the mouse drags over its parent.
 */
package app.shapes;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MoveDragListener extends MouseMotionAdapter {
	final MainFrame owner;
	final Component target;

	MoveDragListener(MainFrame owner, Component target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (e.isMetaDown() == false) {
			target.setLocation(e.getPoint());
		} else {
			// For example, with the target at (100,100) and the pointer at (220,250), the size
			// becomes 120 by 150.
			target.setSize(e.getX() - target.getX(), e.getY() - target.getY());
		}
	}
}
