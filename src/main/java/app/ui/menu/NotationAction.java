/*
 * Action behind each notation radio item. It parses the item's action command as the notation
 * number and registers a NotationModifier for the menu's element under the notation property.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;

class NotationAction extends ActionBase {
	final NotationMenuListener listener;

	NotationAction(NotationMenuListener listener) {
		this.listener = listener;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		// A non-numeric action command throws NumberFormatException.
		listener.generalizationMenu.register(new AnnotatedEntry(listener.generalizationMenu.element, 6, "Notation", 1), new NotationModifier(this, Integer.parseInt(event.getActionCommand())), "notation", int.class);
	}
}
