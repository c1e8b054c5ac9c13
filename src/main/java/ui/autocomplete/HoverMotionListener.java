/*
 * Selects the list row under the moving mouse pointer.
 */
package ui.autocomplete;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class HoverMotionListener implements MouseMotionListener {
	
	final AutoCompleteBox owner;
	
	HoverMotionListener(AutoCompleteBox owner) {
		this.owner = owner;
	}
	
	public void mouseDragged(MouseEvent evt) {
		// do nothing
	}

	public void mouseMoved(MouseEvent evt) {
		// An empty typedText lets completeWith match every item, so hovering after the arrow
		// button writes the hovered item into the field.
		if (owner.typedText == null) {
			owner.typedText = "";
		}
		owner.list.setSelectedIndex(owner.list.locationToIndex(evt.getPoint()));
	}
}
