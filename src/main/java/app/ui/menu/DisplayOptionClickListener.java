/*
 * Handles a click on an element-choice item by selecting that item's node for the model element of
 * the owner's element, but only when AccessControl reports the element editable.
 */
package app.ui.menu;

import app.access.AccessControl;
import app.model.ModelElement3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisplayOptionClickListener implements ActionListener {
	final ViewSubMenuListener owner;
	DisplayOptionClickListener(ViewSubMenuListener owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {	
		if (AccessControl.isEditable(owner.owner.element)) {
			ModelElement3 me = owner.owner.element.getModelElement();
			// The event source must be an ElementChoiceMenuItem, or this cast throws
			// ClassCastException.
			owner.owner.select(me, ((ElementChoiceMenuItem) e.getSource()).getNode());
		}
	}
	
}
