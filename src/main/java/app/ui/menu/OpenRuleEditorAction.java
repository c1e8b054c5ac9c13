/*
 * Opens the rule editor for the business rule behind the owning menu, passing the owner's model
 * element to BusinessRuleGroupMenu.openRuleEditor.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class OpenRuleEditorAction extends ActionBase {

	final BusinessRuleMenu owner;
	
	OpenRuleEditorAction(BusinessRuleMenu owner) {
		this.owner = owner;
	}
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent e) {
		BusinessRuleGroupMenu.openRuleEditor(owner.getModelElement());
	}

}
