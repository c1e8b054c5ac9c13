/*
 * Handles a pick in the plan item Show Standard Event menu. It parses the option (0, 1 or 2) from
 * the item's action command and registers an annotated change with the owner, passing
 * PlanItemStandardEventOptionFilter to select the connectors and showStandardEvent with int type
 * as the property.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.dependents.AnnotatedEntry;
import app.actions.ActionBase;

class ShowPlanItemStandardEventAction extends ActionBase {

	final ShowPlanItemStandardEventMenu owner;
	
	ShowPlanItemStandardEventAction(ShowPlanItemStandardEventMenu owner) {
		this.owner = owner;
	}
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent e) {
		owner.register(
				new AnnotatedEntry(owner.element, 6,
						"Show Standard Event", 1),
				new PlanItemStandardEventOptionFilter(this, Integer
						.parseInt(e.getActionCommand())), "showStandardEvent", int.class);
	
	}

}
