/*
 * Drag handler for IconFrame's panel: plain drags move its corner to the pointer, and Meta drags
 * size it to the pointer's offset, so corner (100,100) and pointer (240,250) give 140 by 150.
 */
package app.shapes;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MoveDragListener3 extends MouseMotionAdapter {
	final IconFrame owner;
	final Component target;

	MoveDragListener3(IconFrame owner, Component target) {
		this.owner = owner;
		this.target = target;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (e.isMetaDown() == false)
			target.setLocation(e.getPoint());
		else
			target.setSize(e.getX() - target.getX(), e.getY() - target.getY());
	}
}
