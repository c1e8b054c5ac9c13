/*
 * Action behind each orientation radio item. It parses the action command as the orientation
 * number, 0 for Horizontal or 1 for Vertical as the listener builds them, and registers an
 * OrientationModifier under the orientation property.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;

class OrientationAction extends ActionBase {
	final OrientationMenuListener listener;
	
	OrientationAction(OrientationMenuListener listener) {
		this.listener = listener;
	}
	
	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		// A non-numeric action command throws NumberFormatException.
		listener.generalizationMenu.register(new AnnotatedEntry(listener.generalizationMenu.element, 6, "Orientation", 1), new OrientationModifier(this, Integer.parseInt(event.getActionCommand())), "orientation", int.class);
	}
}
