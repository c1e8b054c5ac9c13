/*
 * Popup list that rebuilds any control-click mouse event without the Ctrl flag, so such a click
 * selects a row like a plain click.
 */
package ui.autocomplete;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JList;

class ControlClickList extends JList {
	
	final AutoCompleteBox owner;
	
	ControlClickList(AutoCompleteBox owner) {
		this.owner = owner;
	}
	
	// clear the control modifier so a control-click does not toggle the selection
	public void processMouseEvent(MouseEvent evt) {
		if (evt.isControlDown()) {
			// XOR clears CTRL_MASK, which isControlDown has just shown to be set.
			evt = new MouseEvent((Component)evt.getSource(),
			 evt.getID(), evt.getWhen(), evt.getModifiers() ^ InputEvent.CTRL_MASK,
			 evt.getX(), evt.getY(), evt.getClickCount(), evt.isPopupTrigger());
		}
		super.processMouseEvent(evt);
	}
}
