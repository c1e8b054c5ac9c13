/*
 * Runs the ungroup-business-rules command on the owning menu's diagram element, and only when the
 * owner's canExecute check passes.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class UngroupAction extends ActionBase {

	final UngroupMenu owner;
	
	UngroupAction(UngroupMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent e) {
		if (owner.canExecute()) {
			owner.element.invoke("0UgBsRls");
		}
	}
}
