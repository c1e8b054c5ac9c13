/*
 * Runs the group-business-rules command on the owning group menu's diagram element, and does
 * nothing when the owner's canExecute check fails.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class GroupBusinessRulesAction extends ActionBase {
	
	final BusinessRuleGroupMenu owner;
	
	GroupBusinessRulesAction(BusinessRuleGroupMenu owner) {
		this.owner = owner;
	}
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent e) {
		if (owner.canExecute()) {
			owner.element.invoke("0GpBsRls");
		}
	}
}
