/*
 * Handles a pick from the interface/class radio items: the item's action command holds the option
 * number, which is parsed and passed to InterfaceClassMenu.setInterfaceOption, but only when the
 * diagram element may be edited.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.access.AccessControl;

class InterfaceClassAction extends ActionBase {

	final InterfaceClassMenu owner;
	
	InterfaceClassAction(InterfaceClassMenu owner) {
		this.owner = owner;
	}
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent e) {
		if (AccessControl.canEditElement(owner.element)) {
			// A non-numeric action command would throw NumberFormatException; the menu sets "0" or
			// "1".
			owner.setInterfaceOption(Integer.parseInt(e.getActionCommand()));
		}		
	}

}
