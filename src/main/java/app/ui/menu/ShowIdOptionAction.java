/*
 * Parses the action command as an int option code. It then registers an AnnotatedEntry labelled
 * "Show ID Option" through the owner, with a ShowIdOptionChange for that code, against the int
 * property "showIdOption".
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.dependents.AnnotatedEntry;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ShowIdOptionAction extends ActionBase {
	final ChoreographyMenu owner;

	ShowIdOptionAction(ChoreographyMenu _owner) {
		super();
		owner = _owner;
	}

	public void performAction(VPAction vpaction, VPContext vpcontext,
			ActionEvent actionevent) {
		AnnotatedEntry annotatedentry = new AnnotatedEntry(owner.element, 6, "Show ID Option", 1);
		String commandString = actionevent.getActionCommand();
		// A command that is not numeric throws NumberFormatException before anything is
		// registered.
		int optionCode = Integer.parseInt(commandString);
		owner.register(annotatedentry, new ShowIdOptionChange(this, optionCode), "showIdOption", int.class);
	}

}
