/*
 * Parses the action command as an int option. It then registers a CreateCommand labelled with the
 * translated "Show Called Element Name" through the owner, together with the owner's option action
 * for that value, against the int property "showCalledElementName".
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.i18n.LanguageManager;
import app.command.CreateCommand;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ShowCalledElementNameAction extends ActionBase {
	final ChoreographyMenu owner;

	ShowCalledElementNameAction(ChoreographyMenu m) {
		super();
		owner = m;
	}

	public void performAction(VPAction vpaction, VPContext vpcontext,
			ActionEvent actionevent) {
		String label = LanguageManager.getInstance().translate("Show Called Element Name");
		CreateCommand entry = new CreateCommand(owner.element, 6, label, 1);
		String command = actionevent.getActionCommand();
		// A command that is not numeric throws NumberFormatException before anything is
		// registered.
		int option = Integer.parseInt(command);
		owner.register(entry, owner.createOptionAction(option), "showCalledElementName", int.class);
	}
}
