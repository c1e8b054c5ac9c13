/*
 * Moves a component to the pointer on plain drags, or resizes it up to the pointer with Meta down,
 * which AWT also reports for right-button drags.
 */
package app.shapes;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MoveDragListener2 extends MouseMotionAdapter {
	final GridFrame owner;
	final Component target;

	MoveDragListener2(GridFrame owner, Component target) {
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
