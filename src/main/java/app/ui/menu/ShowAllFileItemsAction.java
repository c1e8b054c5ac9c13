/*
 * Writes the owning case file menu's show-all state to a property of its diagram element when Show
 * All File Items is chosen.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class ShowAllFileItemsAction extends ActionBase {

	final CaseFileItemMenu owner;
	
	ShowAllFileItemsAction(CaseFileItemMenu owner) {
		this.owner = owner;
		
	}
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent e) {
		owner.element.setProperty("0SwAlFlIts", owner.isShowAllSelected());
	}

}
