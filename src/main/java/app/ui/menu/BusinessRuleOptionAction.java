/*
 * Applies the business rule option chosen in the menu by handing the owner's runOption an
 * AnnotatedEntry for the owner's element and a BusinessRuleOptionSelector.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;
import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class BusinessRuleOptionAction extends ActionBase {
	
	final BusinessRuleMenuListener menuListener; 

	BusinessRuleOptionAction(BusinessRuleMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent e) {
		// The clicked item's action command is parsed as the option number; text that is not a
		// decimal integer makes parseInt throw NumberFormatException.
		menuListener.owner.runOption(new AnnotatedEntry(menuListener.owner.element, 
				6, "Show Option", 1), 
			new BusinessRuleOptionSelector(BusinessRuleOptionAction.this, 
					Integer.parseInt(e.getActionCommand())), "showOption", Integer.TYPE);
	}
}
