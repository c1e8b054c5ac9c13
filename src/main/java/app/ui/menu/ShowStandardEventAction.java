/*
 * Handles a pick in the case file item Show Standard Event menu. It parses the option (0, 1 or 2)
 * from the action command and registers an annotated change with the owner, passing
 * StandardEventOptionFilter to select connectors and showStandardEvent with int type as the
 * property.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.dependents.AnnotatedEntry;
import app.actions.ActionBase;

class ShowStandardEventAction extends ActionBase {

	final ShowStandardEventMenu owner;
	
	ShowStandardEventAction(ShowStandardEventMenu owner) {
		this.owner = owner;
	}
	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent e) {
		owner.register(
				new AnnotatedEntry(owner.element, 6,
						"Show Standard Event", 1),
				new StandardEventOptionFilter(this, Integer
						.parseInt(e.getActionCommand())), "showStandardEvent", int.class);
	
	}

}
