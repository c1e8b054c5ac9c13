/*
 * Opens the rule editor from the group menu, passing the model element behind the owner's diagram
 * element to BusinessRuleGroupMenu.openRuleEditor, which warns when no editor can be created in a
 * dependent project.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class OpenRuleEditorFromGroupAction extends ActionBase {

	final BusinessRuleGroupMenu owner;
	
	OpenRuleEditorFromGroupAction(BusinessRuleGroupMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent e) {
		BusinessRuleGroupMenu.openRuleEditor(owner.element.getModelElement());
	}

}
